/*
 * Prints a local file, an http(s) URL or a raw string to a named printer when a client sets
 * DO_PRINT on the bean, after earlier property calls have stored the printer, the matter to print
 * and the page settings. setProperty stores each setting and passes DO_PRINT to printTo, which
 * finds the print service by name. printTo then either sends bytes or a URL through a javax.print
 * job or, for PDF content, hands a file to printPDF. printPDF either opens the file with the
 * program the operating system associates with it, or renders it with PDFBox through a java.awt
 * PrinterJob that applies copies, paper size and orientation. Settings must be stored before
 * DO_PRINT, since they are read at that moment.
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

public class DirectPrintBean extends VBean {
	/**
	 * setProperty and getProperty compare incoming ids to these constants with ==, so only these
	 * registered objects select a branch; DEFAULT_PRINTER is read-only and answered by
	 * getProperty.
	 */
	protected static final ID DEFAULT_PRINTER = ID.registerProperty("DEFAULT_PRINTER");
    protected static final ID SET_PRINT_MATTER = ID.registerProperty("SET_PRINT_MATTER");
	protected static final ID SET_ORIENTATION = ID.registerProperty("SET_ORIENTATION");
	protected static final ID SET_ACROBAT_PATH = ID.registerProperty("SET_ACROBAT_PATH");
	protected static final ID SET_PAGE_WIDTH = ID.registerProperty("SET_PAGE_WIDTH");
	protected static final ID SET_PAGE_HEIGHT = ID.registerProperty("SET_PAGE_HEIGHT");
	protected static final ID SET_NO_OF_COPIES = ID.registerProperty("SET_NO_OF_COPIES");
	protected static final ID SET_SHOW_PRINT_DIALOG = ID.registerProperty("SET_SHOW_PRINT_DIALOG");
    protected static final ID SET_PRINTER = ID.registerProperty("SET_PRINTER");
    protected static final ID IS_ACROBAT_PRINT = ID.registerProperty("IS_ACROBAT_PRINT");
	protected static final ID IS_FILE_PRINT = ID.registerProperty("IS_FILE_PRINT");
    protected static final ID DO_PRINT = ID.registerProperty("DO_PRINT");

	private String print_matter, printer, default_printer;
	private String extension, fileName;
	/**
	 * These settings are static, so every instance shares them and each new instance's constructor
	 * resets them; printPDF is static and reads them directly.
	 */
	private static String orientation, acrobatPath;
	private static int noOfCopies;
	private static double pageWidth,pageHeight;
	private boolean is_file;
	private static boolean isAcrobatPrint,showPrintDialog;
	/**
	 * Looked up once when the bean is built, with no flavor or attribute filter, so
	 * getServiceByPrinter only sees printers known at that moment.
	 */
	PrintService[] printServices = PrintServiceLookup.lookupPrintServices(null, null);
	private static Process p;
	// 0 = landscape, 1 = portrait
	private static int pageLayout = 1;

    /**
     * printPDF derives this from pageLayout just before each print, replacing this initial value.
     */
    private static Orientation pageOrientation = Orientation.PORTRAIT;
	

    public DirectPrintBean() {
        is_file = false;
        isAcrobatPrint = false;
		showPrintDialog = false;
        fileName = "";
        extension = "";
        printer = "";
        print_matter = "";
        orientation = "portrait";
        acrobatPath = "C:\\Program Files\\Adobe\\Reader 10.0\\Reader\\AcroRd32.exe";
        // These defaults of 8.27 by 11.69 inches match none of the sentinel pairs in printPDF, so
        // they take its custom Paper branch.
        pageWidth = 8.27;
        pageHeight = 11.69;
        
        noOfCopies = 1;
    }

    /**
     * Each recognised id updates one field. Every id other than DO_PRINT, including the setters
     * above, is also passed to VBean, and its answer is returned; DO_PRINT always returns true
     * whatever printTo reports. String settings cast value to String, so a non-String throws
     * ClassCastException. Numeric settings parse the value's string form, so "2" or an Integer 2
     * both work but "two" throws NumberFormatException.
     */
    public boolean setProperty(final ID id, final Object value) {
        boolean b = true;
		if (id == SET_PRINTER){printer = (String)value;}
		if (id == SET_PRINT_MATTER){print_matter = (String)value;}
		if (id == SET_ORIENTATION){
			// Any value other than a case-insensitive "landscape" means portrait; pageLayout is
			// the number printPDF switches on.
			if (((String) value).equalsIgnoreCase("landscape")){
				orientation = "landscape";
                pageLayout = 0;
            }else{
				orientation = "portrait";
                pageLayout = 1;
            }
		}
		if (id == SET_ACROBAT_PATH){acrobatPath = (String)value;}
		if (id == SET_PAGE_WIDTH){pageWidth = Double.parseDouble(value+"");}
		if (id == SET_PAGE_HEIGHT){pageHeight = Double.parseDouble(value+"");}
		if (id == SET_NO_OF_COPIES){noOfCopies = Integer.parseInt(value+"");}
		if (id == SET_SHOW_PRINT_DIALOG){
			// Only "true", in any case, turns the flag on; any other string turns it off.
			if (((String) value).equalsIgnoreCase("true")){
				showPrintDialog = true;
			}else{
				showPrintDialog = false;
			}
		}
		if(id == IS_FILE_PRINT){
			if (((String) value).equalsIgnoreCase("true")){
				is_file = true;
			}else{
				is_file = false;
			}
		}
		if(id == IS_ACROBAT_PRINT){
			if (((String) value).equalsIgnoreCase("true")){
				isAcrobatPrint = true;
			}else{
				isAcrobatPrint = false;
			}
		}
        // Printing runs synchronously inside this call, using whatever printer, matter and
        // settings were stored before it.
        if (id == DO_PRINT) {
			// With no printer set, the system default is used and stored in printer, so later
			// DO_PRINT calls keep that name. If there is no default, printer stays empty and
			// printTo reports the printer as not found.
			if((printer.equals(""))){
				PrintService service = PrintServiceLookup.lookupDefaultPrintService();
				if (service != null) {
					printer = service.getName();
				}
			}
			if((print_matter.equals(""))){
				System.out.println("Set Matter To Print...");
			}else{
				System.out.println("Printer : "+ printer);
				System.out.println("Is File : "+ is_file);
				printTo(printer, print_matter, is_file);
			}
        }else{
            b = super.setProperty(id, value);
        }
        return b;
    }

    public Object getProperty(final ID id) {
		Object o = null;
        // Any other id is answered by VBean. On failure the exception message is returned in place
        // of a printer name.
        if (id == DEFAULT_PRINTER) {
			String printerName = "";
			try {
				PrintService service = PrintServiceLookup.lookupDefaultPrintService();
				printerName = service.getName();
				default_printer = printerName;
				o= default_printer;
			}catch(Exception e){
				o= e.getMessage();
			}
        }else{
            o = super.getProperty(id);
        }
        return o;
    }

	/**
	 * isFile true treats the text as a path or http(s) URL; false sends the text itself. Returns
	 * false when the printer is missing, the file cannot be opened or read, or a javax.print job
	 * fails. Errors inside printPDF are only logged, so that path returns true.
	 */
	private boolean printTo(String printerName, String fileNameOrContent, boolean isFile){
		PrintService ps = getServiceByPrinter(printerName);
		if(isFile){
			fileName = fileNameOrContent;
			// fileName must be assigned first, because getExtension reads the field rather than
			// the argument.
			extension = getExtension().toLowerCase();
			System.out.println("Extension - "+extension);
			FileInputStream stream = null;
			try {
			    File file = null;
                URL urlFile = null;
                // URLs are not opened here, but a local path is opened at once, so a missing file
                // throws FileNotFoundException before the printer check.
                if(fileNameOrContent.startsWith("http://") || fileNameOrContent.startsWith("https://")){
                    urlFile = new URL(fileNameOrContent);
                }else{
                    file = new File(fileNameOrContent);
                    stream = new FileInputStream(file);
                }
				if (ps == null) {
					System.out.println("Printer Not Found...");
					return false;
				} else {
					Doc doc = null;
					// A local file of any type is read whole into a byte array, and a non-PDF URL
					// becomes a URL doc. A URL ending in pdf leaves doc null, because it is
					// downloaded further down instead.
					if (!(fileNameOrContent.startsWith("http://") || fileNameOrContent.startsWith("https://")) || (extension.equals("pdf"))) {
                        if (!(fileNameOrContent.startsWith("http://") || fileNameOrContent.startsWith("https://"))){
                            byte fileContent[] = new byte[(int) file.length()];
                            stream.read(fileContent);
                            DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
                            doc = new SimpleDoc(fileContent, flavor, null);
                        }
                    }else{
                        System.out.println("URL : "+fileNameOrContent);
                        DocFlavor flavor = DocFlavor.URL.AUTOSENSE;
                        doc = new SimpleDoc(urlFile, flavor, null);
                    }
				try {
					DocPrintJob job;
					// Content counts as PDF when the extension is pdf or, for URLs without that
					// extension, when the text contains DESFORMAT=PDF in any case. Anything else
					// is sent with an empty attribute set, leaving format detection to the service
					// through AUTOSENSE.
					if(!extension.equals("pdf") && !(fileNameOrContent.toUpperCase().contains("DESFORMAT=PDF"))) {
                        job = ps.createPrintJob();
                        PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
                        System.out.println("Printing Started...1");
                        job.print(doc, aset);
                    }else{
                        if (fileNameOrContent.startsWith("http://") || fileNameOrContent.startsWith("https://")){
                            // download the PDF to a temporary file before printing
                            URL newUrl = new URL(fileNameOrContent);
                            // try-with-resources closes both streams, so the temp file is fully
                            // written before printPDF reads it.
                            File newFile = File.createTempFile("tmpFileToPrint",".pdf");
                            try {
                                try (InputStream is = newUrl.openStream();
                                     OutputStream outputStream = new FileOutputStream(newFile)) {
                                    IOUtils.copy(is, outputStream);
                                }
                                System.out.println("Print PDF URL...");
                                printPDF(newFile,ps);
                            } finally {
                                // In external-open mode printPDF only launches another program and
                                // returns at once, so deleting now could remove the file before it
                                // is read; it is removed when the JVM exits instead. Otherwise
                                // PDFBox has already finished with it.
                                if (isAcrobatPrint) {
                                    newFile.deleteOnExit();
                                } else {
                                    newFile.delete();
                                }
                            }
                        }else{
                            System.out.println("Print PDF File...");
                            printPDF(new File(fileNameOrContent), ps);
                        }
                    }
                } catch (PrintException ex) {
					System.out.println("Print Error-.");
					return false;
				}
                }
			} catch (FileNotFoundException ex) {
				System.out.println("File Not Found...");
				return false;
			} catch (IOException ex) {
				System.out.println("File Read Error...");
				return false;
			}finally {
                try {
					if(stream != null) {
						stream.close();
					}
                } catch (Exception e) {

                }
            }
		}else {
			if (ps != null) {
				System.out.println("Creating Print Job.");
				DocPrintJob job = ps.createPrintJob();
				System.out.println("Print Job Created...");
				System.out.println("Setting Document Flavor");
				DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
				System.out.println("Document Flavor ok...");
				System.out.println("Creating Document");
				// getBytes uses the platform default charset, so the printer receives the text in
				// that encoding.
				Doc doc = new SimpleDoc(fileNameOrContent.getBytes(), flavor, null);
				System.out.println("Document Created...");
				try {
					PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
					System.out.println("Printing Started...2");
					job.print(doc, aset);
				} catch (PrintException ex) {
					System.out.println(ex);
					return false;
				}catch(Exception e){
					System.out.println(e);
					return false;
				}
			} else {
				System.out.println("Printer Not Found...");
				return false;
			}
		}
		return true;
	}

	/**
	 * Matches names case-insensitively and returns the first match, or null if none; for example
	 * "office-printer" matches a service named "OFFICE-PRINTER".
	 */
	private PrintService getServiceByPrinter(String printerName) {
		System.out.println("Printer Count : " + printServices.length);
		for (int i = 0; i < printServices.length; i++) {
			PrintService printerObj = printServices[i];
			if (printerObj.getName().equalsIgnoreCase(printerName)) {
				return printerObj;
			}
		}
		return null;
	}

	/**
	 * Returns the text after the last dot, or empty when there is no dot or the only dot is at
	 * index 0: "a.b.PDF" gives "PDF", and ".pdf" gives "".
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
	 * Either hands the file to rundll32's FileProtocolHandler so the program associated with its
	 * type opens it, or renders it with PDFBox on the given service. Failures are logged and never
	 * reach the caller.
	 */
	public static void printPDF(File file, PrintService printService) {
        if (isAcrobatPrint) {
            try{
				// exec returns without waiting for the launched program, and none of copies, page
				// size, orientation or dialog settings are passed to it.
				Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", file.getAbsolutePath()});
            }catch (IOException e){
                System.out.println("Acrobat Print Exception : "+e);
            }
        }else {
            try {
				PrinterJob pjob = PrinterJob.getPrinterJob();
                pjob.setPrintService(printService);
                pjob.setJobName(file.getName());
                // doc is closed in the finally below, whether printing succeeds or throws.
                PDDocument doc = PDDocument.load(file);
                try {
				if (printService != null) {
                    System.out.println("1");
					// setProperty only stores 0 or 1, giving landscape or portrait; AUTO is the
					// fallback for any other value.
					switch (pageLayout) {
                        case 0:
                            pageOrientation = Orientation.LANDSCAPE;
                            break;
                        case 1:
                            pageOrientation = Orientation.PORTRAIT;
                            break;
                        default:
                            pageOrientation = Orientation.AUTO;
                            break;
                    }
                    System.out.println("2");
                    PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
					// Copies and media go only into aset, which print(aset) uses; the dialog path
					// calls print() without it.
					aset.add(new Copies(noOfCopies));
                    aset.add(new RequestingUserName("Administrator", null));
					PDFPageable pdfPageable;
					System.out.println("2.5");
                    // page size 0 = A4, -1 = document size, -2 = A5, -3 = A3, otherwise custom size
                    if (pageWidth == 0 && pageHeight == 0) {
                        aset.add(MediaSizeName.ISO_A4);
                        MediaSize ms = MediaSize.getMediaSizeForName(MediaSizeName.ISO_A4);
                        // The printable area equals the whole sheet, so no margins are reserved:
                        // for A4 that is about 8.27 by 11.69 inches.
                        aset.add(new MediaPrintableArea(0, 0, ms.getX(MediaSize.INCH), ms.getY(MediaSize.INCH), MediaPrintableArea.INCH));
                        pdfPageable = new PDFPageable(doc, pageOrientation, false);
                        pjob.setPageable(pdfPageable);
                    } else if (pageWidth == -1 && pageHeight == -1) {
                        // No media attributes are added here, so PDFPageable takes each page size
                        // from the PDF itself.
                        pdfPageable = new PDFPageable(doc, pageOrientation, false);
                        pjob.setPageable(pdfPageable);
                    } else if (pageWidth == -2 && pageHeight == -2) {
                        aset.add(MediaSizeName.ISO_A5);
                        MediaSize ms = MediaSize.getMediaSizeForName(MediaSizeName.ISO_A5);
                        aset.add(new MediaPrintableArea(0, 0, ms.getX(MediaSize.INCH), ms.getY(MediaSize.INCH), MediaPrintableArea.INCH));
                        pdfPageable = new PDFPageable(doc, pageOrientation, false);
                        pjob.setPageable(pdfPageable);
                    } else if (pageWidth == -3 && pageHeight == -3) {
                        aset.add(MediaSizeName.ISO_A3);
                        MediaSize ms = MediaSize.getMediaSizeForName(MediaSizeName.ISO_A3);
                        aset.add(new MediaPrintableArea(0, 0, ms.getX(MediaSize.INCH), ms.getY(MediaSize.INCH), MediaPrintableArea.INCH));
                        pdfPageable = new PDFPageable(doc, pageOrientation, false);
                        pjob.setPageable(pdfPageable);
					} else {
						Paper paper = new Paper();
						// Paper units are 1/72 inch, so 5.83 by 8.27 gives a paper of about 420
						// by 595 units. This branch also handles the constructor defaults of
						// 8.27 by 11.69, giving A4.
						paper.setSize(pageWidth *72, pageHeight *72);
						paper.setImageableArea(0, 0, paper.getWidth(), paper.getHeight());
						PageFormat pageFormat = new PageFormat();
						pageFormat.setPaper(paper);
						Book book = new Book();
						// Every page uses this one format and is scaled down only when larger than
						// the paper; this branch does not take pageOrientation.
						book.append(new PDFPrintable(doc,Scaling.SHRINK_TO_FIT), pageFormat, doc.getNumberOfPages());
						pjob.setPageable(book);
					}
                    System.out.println("6");
					if(showPrintDialog) {
						// A cancelled dialog returns false and nothing is printed; otherwise the
						// user's choices in the dialog stand in place of aset.
						if (pjob.printDialog()) {
							try {
								pjob.print();
							} catch (PrinterException exc) {
								System.out.println(exc);
							}
						}
					}else {
						pjob.print(aset);
					}
                }
                } finally {
                    doc.close();
                }
            } catch (FileNotFoundException ex) {
                System.out.println("File Not Found.......");
            } catch (IOException ex) {
                System.out.println("IO Error......."+ex);
            } catch (PrinterException ex) {
                System.out.println("Printer Error.......");
            } catch (Exception ex){
                System.out.println("Exception....... : "+ex);
            }
        }
    }

	public void printTest(){

        // Sets an A5-sized custom page, then a report URL whose query asks for PDF output.
        // DO_PRINT therefore downloads it to a temp file and prints it through printPDF on the
        // default printer.
        setProperty(SET_PAGE_WIDTH,"5.83");
        setProperty(SET_PAGE_HEIGHT,"8.27");
        setProperty(SET_PRINT_MATTER,"http://reports.example/reports/rwservlet?report=C:/FORMS/cashcounter/Rpt_OP_Bill_New.rdf&userid=USER/PASSWORD@DB&destype=cache&PDFEMBED=YES&desformat=pdf&T_LOCATION=H&T_FYEAR=2021-22&T_TCODE=2&T_BILL_NUMBER=8556");
        setProperty(IS_FILE_PRINT,"true");
        setProperty(DO_PRINT,"PRINT");

    }

    public static void main(String[] args) {
        // Runs printTest from the command line, using the constructor defaults for every setting
        // printTest does not set.
        DirectPrintBean obj = new DirectPrintBean();
        obj.printTest();
    }
}
