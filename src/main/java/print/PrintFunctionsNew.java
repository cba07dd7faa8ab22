/*
 * Looks up the machine's print services and sends a file's bytes or a string's bytes to a printer
 * as an auto-detected document. The constructor first records the default service's name, then
 * caches every service in an array and their names in a parallel list, both inside privileged
 * blocks. One printTo overload prints to the default service looked up on each call. The other
 * matches a name against the array cached at construction, so services added later are not seen.
 * Outcomes come back as a boolean, with messages written to standard output.
 */
package print;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

public class PrintFunctionsNew implements Serializable{
	/**
	 * Filled only by the constructor; testMethod and getServiceByPrinter read it and need that
	 * lookup to have run.
	 */
	PrintService[] printServices;

	/**
	 * Names in the same order as printServices, one entry per service.
	 */
	List printerList;
	
	/**
	 * Kept when no default service exists; otherwise setDefaultPrinterValue replaces it with the
	 * service name or an exception message.
	 */
	private String defaultPrinterName="No Printer Availabale.";
	
	public PrintFunctionsNew() {
		System.out.println("Hai....Welcome");
		setDefaultPrinterValue();
		
		// Inside doPrivileged the lookup is checked against this class's permissions rather than
		// its callers'; null flavor and null attributes ask for every service.
		AccessController.doPrivileged((new PrivilegedAction() {
                public Object run() {
					// Find all available print services
					printServices = PrintServiceLookup.lookupPrintServices(null, null);
					// Print the names and keep them in the printer list
					printerList = new ArrayList();
					System.out.println("Number of print services: "+ printServices.length);
					for(int i=0; i<printServices.length; i++) {
						PrintService printer;
						printer = printServices[i];
						System.out.println("Printer: " + printer.getName());
						printerList.add(printer.getName());
					}
					return null;
				}
		}));
	}
	public String testMethod(){
		return "success:"+printServices.length;
	}
	public List getPrinters(){
		return printerList;
	}
	public String getDefaultPrinter(){
		return defaultPrinterName;
	}

	/**
	 * Returns the first cached service whose name matches ignoring case, so "hp laserjet" finds
	 * "HP LaserJet"; null when none match, which printTo reports as "Printer Not Found...".
	 */
	private PrintService getServiceByPrinter(String printerName){
		for(int i=0; i<printServices.length; i++) {
			PrintService printer;
			printer = printServices[i];
			if(printer.getName().equalsIgnoreCase(printerName)){
				return printer;
			}
		}
		return null;
	}
	
	/**
	 * isFile chooses whether the string is a path to read or the content itself; true is returned
	 * only when print finishes without a PrintException.
	 */
	public boolean printTo(String fileNameOrContent, boolean isFile){
		boolean prnSuccess=false;
		PrintService ps2;
		DocPrintJob job1;
		ps2 = PrintServiceLookup.lookupDefaultPrintService();
		if(ps2==null){
			System.out.println("Printer Not Found...");
			return false;
		}
		job1=ps2.createPrintJob();
		if(isFile){
			FileInputStream fin = null;
			try{
				File f = new File(fileNameOrContent);
				fin = new FileInputStream(f);
				// The whole file goes into one buffer sized from its current length and is sent
				// with AUTOSENSE, leaving the format to the service.
				byte[] b =new byte[(int)f.length()];
				fin.read(b);
				DocFlavor flavor=DocFlavor.BYTE_ARRAY.AUTOSENSE;
				Doc doc = (Doc) new SimpleDoc(b, flavor, null);
				try{
					job1.print(doc, null);
					prnSuccess=true;
				}catch(PrintException ex) {
				}
			}catch(FileNotFoundException ex){
				System.out.println("File Not Found...");
				prnSuccess=false;
			}catch(IOException ex){
				System.out.println("File Read Error...");
				prnSuccess=false;
			}finally{
				try { fin.close(); } catch (Exception ex) {}
			}
		}else{
			DocFlavor flavor=DocFlavor.BYTE_ARRAY.AUTOSENSE;
			// getBytes encodes with the platform's default charset, so non-ASCII text depends on
			// that setting.
			Doc doc = (Doc) new SimpleDoc(fileNameOrContent.getBytes(), flavor, null);
			try{
				job1.print(doc, null);
				prnSuccess=true;
			}catch(PrintException ex) {
				prnSuccess=false;
			}
		}
		return prnSuccess;
	}
	/**
	 * Unlike the default-service overload, the file is opened before the printer check, so a
	 * missing file is reported even when the name matches no service.
	 */
	public boolean printTo(String printerName, String fileNameOrContent, boolean isFile){
		boolean prnSuccess=false;
		PrintService ps1=getServiceByPrinter(printerName);
		if(isFile){
			FileInputStream fin = null;
			try{
				File f = new File(fileNameOrContent);
				fin = new FileInputStream(f);
				byte[] b =new byte[(int)f.length()];
				fin.read(b);
				if(ps1!=null){
					DocPrintJob job1=ps1.createPrintJob();
					DocFlavor flavor=DocFlavor.BYTE_ARRAY.AUTOSENSE;
					Doc doc = (Doc) new SimpleDoc(b, flavor, null);
					try{
						// An empty attribute set leaves copies, media and the rest to the
						// service's defaults.
						PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
						job1.print(doc, aset);
						prnSuccess=true;

					}catch(PrintException ex) {}
				}else{
					System.out.println("Printer Not Found...");
					prnSuccess=false;
				}
			}catch(FileNotFoundException ex){
				System.out.println("File Not Found...");
				prnSuccess=false;
			}catch(IOException ex){
				System.out.println("File Read Error...");
				prnSuccess=false;
			}finally{
				try { fin.close(); } catch (Exception ex) {}
			}
		}else{
			if(ps1!=null){
				DocPrintJob job1=ps1.createPrintJob();
				DocFlavor flavor=DocFlavor.BYTE_ARRAY.AUTOSENSE;
				Doc doc = (Doc) new SimpleDoc(fileNameOrContent.getBytes(), flavor, null);
				try{
					PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
					job1.print(doc, aset);
					prnSuccess=true;
				}catch(PrintException ex) {
					prnSuccess=false;
				}
			}else{
				System.out.println("Printer Not Found...");
				prnSuccess=false;
			}
		}
		return prnSuccess;
	}


    /**
     * Builds the object, which prints the service list, shows the default name, then checks
     * print-job access only when a security manager is installed.
     */
    public static void main(String[] args) {
		PrintFunctionsNew obj = new PrintFunctionsNew();
		System.out.println("aa:"+obj.getDefaultPrinter());
        SecurityManager security = System.getSecurityManager();if (security != null) {	security.checkPrintJobAccess();	System.out.println("Permission Ok...");}
    }
	/**
	 * Runs before the service list is built; if the lookup throws, getDefaultPrinter returns the
	 * exception's message instead of a printer name.
	 */
	private void setDefaultPrinterValue(){
		AccessController.doPrivileged((new PrivilegedAction() {
                public Object run() {
					try{
						PrintService ps = PrintServiceLookup.lookupDefaultPrintService();
						if(ps==null){
							return defaultPrinterName;
						}
						defaultPrinterName = ps.getName();
						return ps.getName();
					}catch(Exception ex){
						defaultPrinterName = ex.getMessage();
						return ex.getMessage();
					}
                }
            }));
	}
	

}
