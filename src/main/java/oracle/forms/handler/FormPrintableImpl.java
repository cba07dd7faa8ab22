package oracle.forms.handler;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;

import oracle.ewt.util.FocusUtils;

/**
 * Printable that draws one image on a single page, shrunk to fit when needed. doPrint submits the
 * job through either the attribute-based dialog or the plain AWT dialog.
 */
public class FormPrintableImpl implements Printable{

    private Image  mPrintImage ;
    private double mImageWidth;
    private double mImageHeight;
    private String mPrintJobName;
    private boolean mIsJPSPrint = true;
    private boolean mRotateLandScapeImage = false;
    
    /**
     * this sets the image of the file to be printed
     * @param image
     * @param w -width of the image
     * @param h - height of the image
     */
    public void setImage(Image image, int w, int h)
    {
      mPrintImage = image;
      mImageWidth = w;
      mImageHeight = h;
    }
    
    /**
     * this sets the jobname of the print job
     * @param name - name of the print job
     */
    public void setJobName(String name)
    {
      mPrintJobName = name;
    }
    
    /**
     * this returns whether the print job submit will be through JPS or AWT.
     * @return true if JPS is to be used or else AWT.
     */
    public boolean isJPSPrint() {
      return mIsJPSPrint;
    }

    /**
     * this is used to set the print job submit mechanism as JPS or AWT.
     * @param jps set to true if JPS is to be used
     */
    public void setJPSPrint(boolean jps) {
      mIsJPSPrint = jps;
    }

    /**
     * Static, so every instance shares one job and one attribute set. printDialog writes the
     * user's choices back into the set, so the next dialog opens with those choices.
     */
    private static PrintRequestAttributeSet sAttributes = null;
    private static PrinterJob               sPrintJob   = null;
    
    /**
     * this returns the printing print request attributes
     * @return instance of PrintRequestAttributeSet to be used for printing
     */
    public static PrintRequestAttributeSet getAttributes() {
        return sAttributes;
    }
    
    /**
     * this is used to set the printing request attributes
     * @param sAttributes - instance to be used for printing
     * @see PrintRequestAttributeSet
     */
    public static void setAttributes(PrintRequestAttributeSet sAttributes) {
        FormPrintableImpl.sAttributes = sAttributes;
    }

    /**
     * this returns the printer job instance
     * @return instance of printer job
     * @see PrinterJob
     */
    public static PrinterJob getPrintJob() {
        return sPrintJob;
    }

    /**
     * this is used to set the printer job for printing
     * @param printJob instance of printer job
     * @see PrinterJob
     */
    public static void setPrintJob(PrinterJob printJob) {
        sPrintJob = printJob;
    }

    public boolean isRotateLandscapeImage()
    {
        return mRotateLandScapeImage;
    }

    public void setRotateLandscapeImage(boolean rotateLandScapeImage)
    {
        mRotateLandScapeImage = rotateLandScapeImage;
    }

    /**
     * this does the printing of the image
     */
    public void doPrint()
    {
        // A job created here stays in the static field and is reused by later calls.
        if (sPrintJob == null) {
            sPrintJob = PrinterJob.getPrinterJob();
         }
         
         if (sPrintJob != null){
           if ( mPrintJobName != null ){
             sPrintJob.setJobName(mPrintJobName);
           }
           // The attribute path needs both the new focus APIs and the JPS flag. Otherwise the AWT
           // dialog is used with no attribute set.
           if (FocusUtils.areNewFocusAPIsAvailable() && isJPSPrint())
           {
               try {
                 if ( sAttributes == null ){
                     sAttributes = new HashPrintRequestAttributeSet();
                 }
                 PrintRequestAttributeSet attributes = sAttributes;
                 PageFormat pageFormat = new PageFormat();
                 // The printable is set before the dialog so the dialog works on this page format.
                 sPrintJob.setPrintable(this, pageFormat);
                 if (Boolean.valueOf(sPrintJob.printDialog(attributes))) {
                     try {
                       if (isRotateLandscapeImage())
                       {
                           OrientationRequested orientationRequested = (OrientationRequested) attributes.get(OrientationRequested.class);
                           if (orientationRequested  != null && orientationRequested.getValue() == OrientationRequested.LANDSCAPE.getValue())
                           {
                               // The landscape request is removed. The job then prints in portrait
                               // on paper whose size is swapped below, so the page takes the
                               // landscape shape from the page format.
                               attributes.remove(orientationRequested);

                               Paper pageFormatPaper = pageFormat.getPaper();
                               double imageableWidth = pageFormatPaper.getImageableWidth();
                               double imageableHeight = pageFormatPaper.getImageableHeight();
                               /* Swap width and height of the printable area */
                               MediaPrintableArea mediaPrintableArea = (MediaPrintableArea)attributes.get(MediaPrintableArea.class);
                               if (mediaPrintableArea != null){
                                 // The printable area is rebuilt in units of 1 with the same
                                 // origin and the height and width swapped. For example, width
                                 // 190000 and height 277000 become width 277000 and height 190000.
                                 MediaPrintableArea newMediaPrintableArea = new MediaPrintableArea(mediaPrintableArea.getX(1), 
                                                                                                   mediaPrintableArea.getY(1), 
                                                                                                   mediaPrintableArea.getHeight(1), 
                                                                                                   mediaPrintableArea.getWidth(1),
                                                                                                   1);
                                 attributes.remove(mediaPrintableArea); 
                                 attributes.add(newMediaPrintableArea);                                  
                               }
                               // The media attribute is dropped together with the orientation, so
                               // the page shape comes from the paper set below.
                               Media media = (Media)attributes.get(Media.class);
                               if (media != null)
                                   attributes.remove(media);
                               
                               // attributes is the shared static set, so the removals above also
                               // stay in it for later print calls. The remaining entries are
                               // copied into a fresh set for this job.
                               Attribute[] attribArray = attributes.toArray();
                               PrintRequestAttributeSet attributesNew = new HashPrintRequestAttributeSet();
                               for (int i = 0; i < attribArray.length; i++)
                               {
                                 attributesNew.add(attribArray[i]);
                               }
                               pageFormat.setOrientation(PageFormat.PORTRAIT);
                               // Only the paper size changes here, swapped to height by width. The
                               // paper's imageable rectangle keeps its earlier values.
                               pageFormatPaper.setSize(imageableHeight, imageableWidth);
                               pageFormat.setPaper(pageFormatPaper);
                               // The printable is set again so the job uses the changed page
                               // format.
                               sPrintJob.setPrintable(this, pageFormat);
                               sPrintJob.print(attributesNew);
                           }
                           else
                           {
                               sPrintJob.print(attributes);
                           }
                       }
                       else
                       {
                         sPrintJob.print(attributes);
                       }
                     }
                     catch (Exception pe) {
                       pe.printStackTrace(System.out);
                     }
                 }
               }
                 
               catch(Exception e)
               {
                   e.printStackTrace(System.out);
               }
           }
           else
           {             
              sPrintJob.setPrintable(this);
              if (sPrintJob.printDialog()) {
                  try {
                    sPrintJob.print();
                  }
                  catch (Exception pe) {
                    pe.printStackTrace(System.out);
                  }
              }
          }
        }
    }
    
    /* (non-Javadoc)
     * @see java.awt.print.Printable#print(java.awt.Graphics, java.awt.print.PageFormat, int)
     */
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
                                     throws PrinterException
    {
      // Only page index 0 exists. Any other index returns NO_SUCH_PAGE, which ends the job.
      int pageResult = NO_SUCH_PAGE;
      Graphics2D g2d;
      if (pageIndex < 1)
      {
        g2d = (Graphics2D)graphics;      
        // Moves the origin so that (0,0) is the top-left of the imageable area.
        g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        
        double scaleX = 1.0;
        double scaleY = 1.0;
        double scale  = 1.0;
        
        // Each axis is scaled only when the image is larger than the area, so small images are
        // never enlarged. Using one factor, the smaller of the two, keeps the aspect ratio.
        // Example: a 1000x500 image in a 468x648 area gives scaleX 0.468, scaleY 1.0, and draws at
        // 468x234.
        if ( mImageWidth > pageFormat.getImageableWidth() ){
          scaleX = pageFormat.getImageableWidth() / mImageWidth;
        }
        if ( mImageHeight > pageFormat.getImageableHeight()){
          scaleY = pageFormat.getImageableHeight() / mImageHeight;
        }
        scale = Math.min(scaleX, scaleY);
        // if image size is greater than page size adjust size of image for printing.
        if ( scale < 1.0 ){
          // The scaled size replaces the stored size, so later calls for the same page start from
          // the fitted size.
          mImageWidth  = scale * mImageWidth;
          mImageHeight = scale * mImageHeight; 
        }
        // A null image still returns PAGE_EXISTS, so a blank page is produced.
        if ( mPrintImage != null){
          g2d.drawImage(mPrintImage, 0, 0, Math.round((float)mImageWidth), Math.round((float)mImageHeight), null);
        }
        pageResult = PAGE_EXISTS;
      }
      return pageResult;
      
    }

    
}
