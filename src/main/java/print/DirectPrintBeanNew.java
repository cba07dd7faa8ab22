/*
 * Lets a form send a document to a printer: the form sets named properties on the bean, and
 * setting DO_PRINT starts the print. setProperty stores each setting, mostly in static fields
 * shared by every instance. printTo then finds the printer by name and sends raw bytes or a URL to
 * a javax.print job, or hands PDFs to printPDF. printPDF either passes the file to the system's
 * handler for its type, or loads it with PDFBox and builds a PrinterJob whose paper comes from the
 * page width and height settings. Settings must be set before DO_PRINT, because the print reads
 * them at that moment.
 */
package print;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.RequestingUserName;

import oracle.forms.properties.ID;
import oracle.forms.ui.VBean;

import org.apache.commons.io.IOUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.Orientation;
import org.apache.pdfbox.printing.PDFPageable;
import org.apache.pdfbox.printing.PDFPrintable;
import org.apache.pdfbox.printing.Scaling;

public class DirectPrintBeanNew extends VBean {
	/**
	 * Property IDs the form uses; DEFAULT_PRINTER is read only through getProperty, and the others
	 * are handled in setProperty.
	 */
	protected static final ID DEFAULT_PRINTER=ID.registerProperty("DEFAULT_PRINTER");
	protected static final ID SET_PRINT_MATTER=ID.registerProperty("SET_PRINT_MATTER");
	protected static final ID SET_ORIENTATION=ID.registerProperty("SET_ORIENTATION");
	protected static final ID SET_ACROBAT_PATH=ID.registerProperty("SET_ACROBAT_PATH");
	protected static final ID SET_PAGE_WIDTH=ID.registerProperty("SET_PAGE_WIDTH");
	protected static final ID SET_PAGE_HEIGHT=ID.registerProperty("SET_PAGE_HEIGHT");
	protected static final ID SET_NO_OF_COPIES=ID.registerProperty("SET_NO_OF_COPIES");
	protected static final ID SET_SHOW_PRINT_DIALOG=ID.registerProperty("SET_SHOW_PRINT_DIALOG");
	protected static final ID SET_PRINTER=ID.registerProperty("SET_PRINTER");
	
	protected static final ID IS_ACROBAT_PRINT=ID.registerProperty("IS_ACROBAT_PRINT");
	protected static final ID IS_FILE_PRINT=ID.registerProperty("IS_FILE_PRINT");
	protected static final ID IS_STICKER_PRINTER=ID.registerProperty("IS_STICKER_PRINTER");
	protected static final ID DO_PRINT=ID.registerProperty("DO_PRINT");
	//---------------------------------------------------------------------------------------
    private String print_matter,printer,default_printer;
    private String extension;
    private String fileName;
	/**
	 * Static, so every bean instance shares these settings and the static printPDF can read them;
	 * a new instance resets them in its constructor.
	 */
	private static String orientation;
	private static String acrobatPath;
	private static int noOfCopies;
	private static double pageWidth;
	private static double pageHeight;
	private boolean is_file;
	private static boolean isAcrobatPrint;
	private static boolean showPrintDialog;
	private static boolean isStickerPrinter;
    /**
     * Looked up once when the bean is created; getServiceByPrinter searches only this array, so
     * printers added later are not seen by this instance.
     */
    PrintService printServices[] = PrintServiceLookup.lookupPrintServices(null, null);    
	private static Process p;
	//0=Landscape,1=Portrait,2=Auto
	private static int pageLayout=1;
	private static Orientation pageOrientation=Orientation.PORTRAIT;
    /**
     * Also resets the shared static settings, but not pageLayout or pageOrientation, so a
     * landscape choice made on an earlier instance carries over while orientation reverts to
     * portrait.
     */
    public DirectPrintBeanNew() {
        super();
		is_file=false;
		isAcrobatPrint = false;
		showPrintDialog=false;
		isStickerPrinter=false;
		fileName="";
		extension="";
		printer="";
		print_matter="";
		orientation="portrait";
		acrobatPath="C:\\Program Files\\Adobe\\Reader 10.0\\Reader\\AcroRd32.exe";
		pageWidth=8.27;
		pageHeight=11.69;
		noOfCopies=1;
    }
	/**
	 * Each branch casts or parses value, so a non-String value for a flag raises
	 * ClassCastException and a non-numeric size or copy count raises NumberFormatException. Every
	 * ID other than DO_PRINT, including those handled above, is also passed to super.setProperty,
	 * whose result is returned; DO_PRINT returns true whether or not printing worked.
	 */
	public boolean setProperty(ID id, Object value) {
	    boolean success=true;
		if(id==SET_PRINTER){
			this.printer=(String)value;
		}
		if(id==SET_PRINT_MATTER){
			this.print_matter=(String)value;
		}
		if(id==SET_ORIENTATION){
			// Any text other than landscape, in any case, selects portrait.
			if(((String)value).equalsIgnoreCase("landscape")){
				orientation="landscape";
				pageLayout=0;
			}else{
				orientation="portrait";
				pageLayout=1;
			}
		}
		if(id==SET_ACROBAT_PATH){
			acrobatPath=(String)value;
		}
		if(id==SET_PAGE_WIDTH){
			// Concatenating with an empty string lets both String and Number values be parsed.
			pageWidth=Double.parseDouble(""+value);
		}
		if(id==SET_PAGE_HEIGHT){
			pageHeight=Double.parseDouble(""+value);
		}
		if(id==SET_NO_OF_COPIES){
			noOfCopies=Integer.parseInt(""+value);
		}
		if(id==SET_SHOW_PRINT_DIALOG){
			// Only the text true, ignoring case, turns a flag on; anything else turns it off.
			if(((String)value).equalsIgnoreCase("true")){
				showPrintDialog=true;
			}else{
				showPrintDialog=false;
			}
		}
		if(id==IS_FILE_PRINT){
			if(((String)value).equalsIgnoreCase("true")){
				is_file=true;
			}else{
				is_file=false;
			}
		}
		if(id==IS_ACROBAT_PRINT){
			if(((String)value).equalsIgnoreCase("true")){
				isAcrobatPrint=true;
			}else{
				isAcrobatPrint=false;
			}
		}
		if(id==IS_STICKER_PRINTER){
			if(((String)value).equalsIgnoreCase("true")){
				isStickerPrinter=true;
			}else{
				isStickerPrinter=false;
			}
		}
		if(id==DO_PRINT){			
			// With no printer set, the system default is stored in printer, so later prints reuse
			// it; with no default, printer stays empty and printTo reports it not found.
			if(this.printer.equals("")){
			 PrintService service = PrintServiceLookup.lookupDefaultPrintService();
			 if(service != null){
			 printer = service.getName();
			 }
			}
			// Nothing prints until the matter is set; the value passed with DO_PRINT is ignored.
			if(this.print_matter.equals("")){
				System.out.println("Set Matter To Print...");
			}else{
				System.out.println("Printer : "+this.printer);
				System.out.println("Is File : "+this.is_file);
				this.printTo(this.printer, this.print_matter,this.is_file);
			}
		}
		else{
			success=super.setProperty(id,value);            
			}
		    return success;
		}
	public Object getProperty(ID id) {
		//---------------Find Default Printer-------------------
		if(id==DEFAULT_PRINTER){
		// With no default service, getName is called on null, and the exception's message is
		// returned in place of a name.
		try{
			PrintService service = PrintServiceLookup.lookupDefaultPrintService();
			default_printer = service.getName();
			return default_printer;
		}catch(Exception e){return e.getMessage();}
		}
		//-----------------------------------------               
		return super.getProperty(id); 
	}
    /**
     * In file mode the text is a local path or an http(s) URL; otherwise it is the content itself.
     * Returns false on a missing printer or a read or print error; failures inside printPDF are
     * only logged, so the PDF path returns true.
     */
    private boolean printTo(String printerName, String fileNameOrContent,boolean isFile) {        	
		PrintService ps = getServiceByPrinter(printerName);
		if (isFile) {
		fileName=fileNameOrContent;
		// getExtension reads fileName, so fileName must be assigned first.
		extension=getExtension().toLowerCase();
		System.out.println("Extension - "+extension);
		FileInputStream stream = null;
		try{
		File file=null;
		URL urlFile=null;
		// The local file is opened before the printer check, so a missing file returns false with
		// File Not Found even when the printer is also missing.
		if(!fileNameOrContent.startsWith("http://") && !fileNameOrContent.startsWith("https://") ){			
			file = new File(fileNameOrContent);
			stream = new FileInputStream(file);
		}else{
		urlFile = new URL(fileNameOrContent);
		}
		if(ps == null){
			System.out.println("Printer Not Found...");
			return false;
		}else{
		//-----------------------------------		
		Doc doc=null;
		// A URL with a pdf extension gets no Doc here, since the PDF branch below downloads it
		// instead; a URL that only carries DESFORMAT=PDF gets a Doc that the PDF branch does not
		// use.
		if((fileNameOrContent.startsWith("http://") || fileNameOrContent.startsWith("https://")) && !extension.equals("pdf")){
			System.out.println("URL : "+fileNameOrContent);
			DocFlavor flavor = DocFlavor.URL.AUTOSENSE; 
			doc = new SimpleDoc(urlFile, flavor, null);
		}else if(!fileNameOrContent.startsWith("http://") && !fileNameOrContent.startsWith("https://") ){
			// The whole file goes into one array sized from its length, and AUTOSENSE leaves the
			// format to the print service.
			byte[] fileContent = new byte[(int) file.length()];
			stream.read(fileContent);
			DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
			doc = new SimpleDoc(fileContent, flavor, null);
		}
        //--------------------------------------
        try {		
			// PDFs are matched by extension or by DESFORMAT=PDF anywhere in the text, in any case,
			// and go through PDFBox or the external handler rather than the raw job.
			if(extension.equals("pdf") || fileNameOrContent.toUpperCase().contains("DESFORMAT=PDF")){
				if(!fileNameOrContent.startsWith("http://") && !fileNameOrContent.startsWith("https://") ){	
					System.out.println("Print PDF File...");
					printPDF(new File(fileNameOrContent),ps);						
				}else{
					// download the PDF to a temp file before printing
					URL newUrl = new URL(fileNameOrContent);
					InputStream is = newUrl.openStream();
					File newFile = null;
					OutputStream outputStream = null;
					try{
					newFile = File.createTempFile("tmpFileToPrint", ".pdf");
					outputStream = new FileOutputStream(newFile);
					IOUtils.copy(is, outputStream);
					outputStream.close();
			        is.close();
					System.out.println("Print PDF URL...");
					printPDF(newFile,ps);
					}finally{
						IOUtils.closeQuietly(outputStream);
						IOUtils.closeQuietly(is);
						// The external handler is launched without waiting, so its file is kept
						// until JVM exit; otherwise printPDF has finished printing and the file is
						// removed at once.
						if(newFile != null){
							if(isAcrobatPrint){
								newFile.deleteOnExit();
							}else{
								newFile.delete();
							}
						}
					}
				}
            }else{
            // Non-PDF documents go with an empty attribute set, so the copies and page size
            // settings do not apply here.
            DocPrintJob job = ps.createPrintJob();
            PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
			System.out.println("Printing Started...1");
            job.print(doc, aset);
			}
        } catch (PrintException ex) {
           System.out.println("Print Error-.");
		   return false;
        }
        return true;
        }
        }catch (FileNotFoundException ex){
            System.out.println("File Not Found...");
		    return false;
        }catch (IOException ex) {
            System.out.println("File Read Error...");
		    return false;
        }finally {	
                // stream is only opened for local files; the empty catch also covers the URL case,
                // where it is null.
                try { stream.close(); } catch (Exception e) { }
        }
		}else{
			//---------------PRINT FROM CONTENT-----------------------
			if(ps != null) {
			System.out.println("Creating Print Job.");
			DocPrintJob job = ps.createPrintJob();
			System.out.println("Print Job Created...");
			System.out.println("Setting Document Flavor");
			DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
			System.out.println("Document Flavor ok...");
			System.out.println("Creating Document");
			// getBytes uses the platform default charset, and AUTOSENSE lets the service detect
			// the format of the raw text.
			Doc doc = new SimpleDoc(fileNameOrContent.getBytes(), flavor, null);
			System.out.println("Document Created...");
			//-------------PRINT SETTINGS------------------------
			try {
				PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
				System.out.println("Printing Started...2");
				job.print(doc, aset);
				return true;
			} catch (PrintException ex) {
				System.out.println(ex);
				return false;
			}catch (Exception e) {
				System.out.println(e);
				return false;
			}
			}else{
			System.out.println("Printer Not Found...");
			return false;
			}
		}
    }
	/**
	 * Case-insensitive match on the service name; the first match wins, and null means none
	 * matched.
	 */
	private PrintService getServiceByPrinter(String printerName) {
        System.out.println("Printer Count : "+printServices.length);
		for (int i = 0; i < printServices.length; i++) {
			PrintService printerObj=printServices[i];
				if (printerObj.getName().equalsIgnoreCase(printerName)) {
					return printerObj;
				}
		}
		return null;
    }
    /**
     * Takes the text after the last dot anywhere in fileName: report.pdf gives pdf, .profile gives
     * an empty string because a dot at index 0 is skipped, and a/b.c/file gives c/file.
     */
    private String getExtension(){
       String ext = ""; 
       int i = fileName.lastIndexOf('.');

        if (i > 0) {
            ext = fileName.substring(i+1);
        }
        return ext;
    }
	/**
	 * With isAcrobatPrint set, the file is opened by the system's handler for its type, and
	 * printService, copies and page settings are not used. Otherwise PDFBox loads it and a paper
	 * branch is chosen from pageWidth and pageHeight; every exception is logged and swallowed, and
	 * the document is closed in finally.
	 */
	public static void printPDF(File file,PrintService printService){
		if(isAcrobatPrint){
			try { 				
				// exec starts the process and returns without waiting for it.
				Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", file.getAbsolutePath()});				
			}catch (IOException e) {
				System.out.println("Acrobat Print Exception : "+e);
			}
        }else{
			PDDocument doc = null;
			try{
			PrinterJob pjob = PrinterJob.getPrinterJob();
			pjob.setPrintService(printService);
            pjob.setJobName(file.getName());  
                doc = PDDocument.load(file);                
				// With a null service the document is loaded and closed, but nothing prints.
				if(printService != null) {  
				System.out.println("1");
				//-----------------------------------------               
				switch (pageLayout) {
					case 0:
				pageOrientation =Orientation.LANDSCAPE;
					break;
					case 1:
				pageOrientation =Orientation.PORTRAIT;
				break;
				default:
				pageOrientation =Orientation.AUTO;
				}
		            //-----------------------------------------               
				System.out.println("2");
                PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
                aset.add(new Copies(noOfCopies));
				aset.add(new RequestingUserName("Administrator", null));
				System.out.println("2.5");
				// Equal width and height act as codes: 0 means A4, -1 the printer's own media, -2
				// A5 and -3 A3. The sticker check comes after 0 but before the negative codes, so
				// a sticker printer gets A4 for 0 x 0 and takes the sticker branch for every other
				// pair.
				if(pageWidth==0 && pageHeight==0){
					aset.add(MediaSizeName.ISO_A4);
					MediaSize ms = MediaSize.getMediaSizeForName(MediaSizeName.ISO_A4);
					// The printable area covers the whole sheet from its corner, with no margin.
					aset.add(new MediaPrintableArea(0, 0,ms.getX(MediaSize.INCH),ms.getY(MediaSize.INCH), MediaSize.INCH));
					PDFPageable pdfPageable = new PDFPageable(doc, pageOrientation, false);
					pjob.setPageable(pdfPageable);
					System.out.println("2.5.1");
				}else if(isStickerPrinter){
					Paper paper = new Paper();               
					// A 2 x 1 inch label becomes 144 x 72 points.
					paper.setSize(pageWidth * 72, pageHeight*72);
					System.out.println("PW = "+paper.getWidth()+" ::: PH = "+paper.getHeight());

					paper.setImageableArea(0, 0, paper.getWidth(), paper.getHeight());    
					PageFormat pageFormat = new PageFormat();
					pageFormat.setPaper(paper);
					Book book = new Book();
						// Unlike the custom-size branch, no Scaling is passed, so PDFBox's default
						// applies; all pages share one PageFormat whose imageable area is the
						// whole paper.
						book.append(new PDFPrintable(doc),pageFormat,doc.getNumberOfPages());
					pjob.setPageable(book);
					System.out.println("2.5.5");
				}else if(pageWidth==-1 && pageHeight==-1){
					// No media attributes are added here, so aset carries only copies and user
					// name.
					PDFPageable pdfPageable = new PDFPageable(doc, pageOrientation, false);
					pjob.setPageable(pdfPageable);
					System.out.println("2.5.2");
				}else if(pageWidth==-2 && pageHeight==-2){
					aset.add(MediaSizeName.ISO_A5);
					MediaSize ms = MediaSize.getMediaSizeForName(MediaSizeName.ISO_A5);
					aset.add(new MediaPrintableArea(0, 0,ms.getX(MediaSize.INCH),ms.getY(MediaSize.INCH), MediaSize.INCH));
					PDFPageable pdfPageable = new PDFPageable(doc, pageOrientation, false);
					pjob.setPageable(pdfPageable);
					System.out.println("2.5.3");
				}else if(pageWidth==-3 && pageHeight==-3){
					aset.add(MediaSizeName.ISO_A3);
					MediaSize ms = MediaSize.getMediaSizeForName(MediaSizeName.ISO_A3);
					aset.add(new MediaPrintableArea(0, 0,ms.getX(MediaSize.INCH),ms.getY(MediaSize.INCH), MediaSize.INCH));
					PDFPageable pdfPageable = new PDFPageable(doc, pageOrientation, false);
					pjob.setPageable(pdfPageable);
					System.out.println("2.5.4");
				}else{
					Paper paper = new Paper();               
					// Paper units are 1/72 inch, and pages are shrunk to fit. For example, the
					// defaults of 8.27 x 11.69 become A4.
					paper.setSize(pageWidth * 72, pageHeight*72);               
					paper.setImageableArea(0, 0, paper.getWidth(), paper.getHeight());    
					PageFormat pageFormat = new PageFormat();
					pageFormat.setPaper(paper);
					Book book = new Book();
					book.append(new PDFPrintable(doc, Scaling.SHRINK_TO_FIT),pageFormat,doc.getNumberOfPages());
                
					pjob.setPageable(book);  
					System.out.println("2.5.6");
				}
            System.out.println("6");
            // With the dialog, cancelling prints nothing, and print() is called without aset, so
            // the copies and media built above are not passed on; the dialog's choices apply
            // instead.
            if(showPrintDialog){
				 if (pjob.printDialog()) {
                    try {
                        pjob.print();
                    } catch (PrinterException exc) {
                        System.out.println(exc);
                    }
				}
			}else{
				// Without the dialog, aset carries the copies and any A3, A4 or A5 media chosen
				// above.
				pjob.print(aset);
			}
             
            }  

			}catch (FileNotFoundException ex){
				System.out.println("File Not Found.......");
            }catch (IOException ex) {
				System.out.println("IO Error......."+ex);
            }catch (PrinterException ex) {
				System.out.println("Printer Error.......");
            } catch (Exception ex) {
				System.out.println("Exception....... : "+ex);
            } finally {
				if(doc != null){
					try { doc.close(); } catch (IOException e) { }
				}
            }
		}        
	} 
	
	/**
	 * Drives a print through setProperty in the order a form would, ending with DO_PRINT.
	 */
	public void printTest(){
		// IS_STICKER_PRINTER stays false here, so 4 x 1 takes the custom-size branch, giving 288 x
		// 72.
		this.setProperty(SET_PAGE_WIDTH, "4");
		this.setProperty(SET_PAGE_HEIGHT, "1");
		this.setProperty(SET_PRINT_MATTER, "http://reports.example/reports/rwservlet?report=C:/FORMS/Support/new_sticker.rdf&userid=USER/PASSWORD@DB&destype=cache&desformat=pdf&PDFEMBED=YES&dhno=123&cpy=1");
		this.setProperty(IS_FILE_PRINT, "true");
		this.setProperty(DO_PRINT, "PRINT");
	}
	/**
	 * Sets the shared static fields directly, bypassing setProperty, then calls printTo in file
	 * mode on a named printer with a URL.
	 */
	public static void main(String args[]) {
		DirectPrintBeanNew obj = new DirectPrintBeanNew();
		pageWidth = 4;
		pageHeight = 1;
		noOfCopies=2;
		obj.printTo("Microsoft Print to PDF","http://reports.example/reports/rwservlet?report=C:/FORMS/Support/new_sticker.rdf&userid=USER/PASSWORD@DB&destype=cache&desformat=pdf&PDFEMBED=YES&dhno=123&cpy=1",true);
	}

}
