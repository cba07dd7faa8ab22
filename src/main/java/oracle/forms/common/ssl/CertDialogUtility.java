/*
 * Builds the Swing dialogs used around SSL certificates: a modal prompt that shows the server
 * certificate's publisher and address and asks the user to accept or cancel, a details window that
 * browses the certificate chain, and a keystore password prompt. dialog() stores the chain in
 * mCertChain and builds the prompt; the link button opens the details window, which reads
 * mCertChain back through a tree, a table and a text area. A single actionPerformed handles every
 * button by its action command and records the outcome in mVal or mIsValid, which the caller reads
 * once the modal dialog closes. Password checks and hex formatting go to the CertificateHandler.
 */
package oracle.forms.common.ssl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.security.MessageDigest;
import java.security.Principal;
import java.security.cert.X509Certificate;
import java.util.Locale;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

import oracle.forms.registry.MessageGenerator;

/**
 * The instance is its own action and mouse listener, so the buttons, the password field and the
 * link all report here; each panel build replaces mOk and mCancel, so the fields refer to the most
 * recent dialog only.
 */
public class CertDialogUtility implements ActionListener, MouseListener
{
  protected static final MessageGenerator mEMG = new MessageGenerator(
    "oracle.forms.engine.ErrorMessageBundle", Locale.getDefault())
  {
    // Returns false for keys whose seventh character is 7 or 8 and true otherwise; for example
    // "FRM-92713" has '7' at index 6 and gives false, while "FRM-92313" has '3' there and gives
    // true.
    protected boolean showMessageKey(String s)
    {
      char c = s.charAt(6);
      return c < '7' || c > '8';
    }
  };

  /**
   * These labels double as action commands, and actionPerformed compares commands with == against
   * these same String objects, so any command must be set from the constant itself; an equal but
   * separate string would match no branch.
   */
  private static final String OK = mEMG.getMessage("FRM-92713");

  private static final String CANCEL = mEMG.getMessage("FRM-92714");

  private static final String Close = mEMG.getMessage("FRM-92735");

  private static final String ACCEPT = mEMG.getMessage("FRM-92715");

  private static final String MORE_INFORMATION =
    mEMG.getMessage("FRM-92720");

  private static final String PUBLISHER = mEMG.getMessage("FRM-92712");

  private static final String LOCATION = mEMG.getMessage("FRM-92716");

  private final static String HTTPS = "https://";

  private final static String ADDRESS_SEPARATOR = ":";

  private JButton mOk;

  private JButton mCancel;

  private JButton mHyperLink;

  private CertificateHandler mCertHandler;

  /**
   * The user's answer to the certificate prompt: true only after OK; Cancel or closing the window
   * leaves it false.
   */
  private boolean mVal;

  /**
   * Set to true only when the handler accepts the entered password.
   */
  private boolean mIsValid;

  private boolean mDebug;

  /**
   * Holds the characters last read from the password field, whatever the outcome of the check.
   */
  private char mPassword[];

  private JPasswordField mPasswordField;

  private JDialog mJd;

  private JDialog mPasswordDialog;

  private JLabel mLabel;

  /**
   * Set by _createScrollPane and read later by the details window and the chain tree.
   */
  private X509Certificate mCertChain[];

  /**
   * Static, so failed attempts add up across every instance and are never reset here.
   */
  private static int mPasswordRetryCount = 0;

  /**
   * When createPwdDialog is true the constructor returns only after the modal password dialog is
   * closed, so getIsValid can be read right after construction; mJd stays null in that case.
   */
  CertDialogUtility(CertificateHandler certificatehandler, boolean debug,
    boolean createPwdDialog)
  {
      mCertHandler = certificatehandler;
      mDebug = debug;

      if (createPwdDialog)
      {
          _createPasswordField();
      }
  }

  /**
   * Shows an error message straight away and sets no handler, so this instance cannot run the
   * password or details logic.
   */
  CertDialogUtility()
  {
    //The message Code for the error message.
    String errCode = "FRM-92313";

    JOptionPane.showMessageDialog(null,
      mEMG.getMessage(errCode),
      mEMG.getMessage("FRM-92719"),
      JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Returns the OK/Cancel pair alone, or, when addHyperlink is true, wraps it with the "more
   * information" link in an outer panel whose gap width depends on the operating system.
   */
  private JPanel _createPanel(String okCmd, String cancelCmd,
    boolean addHyperlink)
  {
    // With one fixed row the column count is ignored, so the two buttons get equal width with a 10
    // pixel gap.
    JPanel buttonPanel = new JPanel(new GridLayout(1, 10, 10, 10));
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));

    mOk = new JButton(OK);
    mCancel = new JButton(CANCEL);

    mOk.setActionCommand(okCmd);
    mCancel.setActionCommand(cancelCmd);

    mOk.addActionListener(this);
    mCancel.addActionListener(this);

    _addKeyListeners(mCancel);

    buttonPanel.add(mOk);
    buttonPanel.add(mCancel);

    // The braces after the return only group the link branch; they do not change control flow.
    if (!addHyperlink)
      return buttonPanel;
    {
      JPanel linkPanel = new JPanel(new GridLayout(1, 1, 0, 0));
      JPanel outerPanel = new JPanel();
      String osName = System.getProperty("os.name");
      // If os.name is unavailable, outerPanel keeps the default FlowLayout. The large horizontal gaps
      // push the buttons away from the link.
      if(osName != null)
      {
        if (osName.startsWith("Mac"))
        {
            outerPanel.setLayout(new GridLayout(1, 1, 195, 10));
        }       
        else if(osName.startsWith("Windows"))
        {
           outerPanel.setLayout(new GridLayout(1, 1, 230, 10));
        }
        else
        {
          outerPanel.setLayout(new GridLayout(1, 1, 200, 10));
        }
      }
      
      linkPanel.add(_createHyperLink());
      outerPanel.add(linkPanel);
      outerPanel.add(buttonPanel);
      return outerPanel;
    }
  }

  /**
   * Styled as a text link: no border, blue text and a hand cursor; the mouse handlers below add an
   * underline while the pointer is over it.
   */
  private JButton _createHyperLink()
  {
    mHyperLink = new JButton(MORE_INFORMATION);
    mHyperLink.setHorizontalAlignment(SwingConstants.LEFT);
    mHyperLink.setBorderPainted(false);
    mHyperLink.setOpaque(false);
    mHyperLink.setLocation(200, 200);
    mHyperLink.setBackground(Color.WHITE);
    mHyperLink.setToolTipText(mEMG.getMessage("FRM-92737"));
    mHyperLink.setForeground(Color.BLUE.darker());
    mHyperLink.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    mHyperLink.addMouseListener(this);
    mHyperLink.addActionListener(this);
    mHyperLink.setActionCommand(MORE_INFORMATION);

    // The first time the link gains focus it passes focus on, and the resulting focus loss removes
    // this listener, so only that first focus is skipped and later tabbing can reach the link.
    mHyperLink.addFocusListener(new FocusListener()
    {
      public void focusGained(FocusEvent fe)
      {
        mHyperLink.transferFocus();
      }

      public void focusLost(FocusEvent fe)
      {
        mHyperLink.removeFocusListener(this);
      }

    });
    _addKeyListeners(mHyperLink);

    return mHyperLink;
  }

  /**
   * Add Mapping for specified keys (ENTER) in this Button.
   */
  private void _addKeyListeners(JButton button)
  {
    // Binding Enter press and release to the button's "pressed" and "released" actions lets Enter
    // activate the focused button the same way Space does.
    InputMap im = button.getInputMap(JComponent.WHEN_FOCUSED);

    im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), "pressed");
    im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), "released");
  }

  /**
   * Returns false only when the chain is null; otherwise it blocks until the modal dialog closes
   * and returns true whatever the user chose, so the choice must be read through getVal.
   */
  public boolean dialog(X509Certificate x509certificate[], String host,
  int port, boolean isInvalidHostName)
  {

    // mJd must be assigned before _createScrollPane, which reads its accessible context.
    mJd = new JDialog();
    mJd.setModal(true);
    mJd.setResizable(false);

    if (isInvalidHostName)
    {
      mJd.setTitle(mEMG.getMessage("FRM-92741"));
    }
    else
    {
      mJd.setTitle(mEMG.getMessage("FRM-92710"));
    }

    // Closing the window leaves mVal unchanged, which is false unless it was set earlier.
    mJd.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    mJd.getContentPane().setLayout(new FlowLayout(FlowLayout.TRAILING));

    JScrollPane jScrollPane = _createScrollPane(x509certificate, host, port,
      isInvalidHostName);
    if (jScrollPane == null)
    {
      return false;
    }

    mJd.getContentPane().add(jScrollPane);
    mJd.getContentPane().add(_createPanel(OK, CANCEL, true));
    // Makes Enter activate OK unless another button has focus and claims the key first.
    mJd.getRootPane().setDefaultButton(mOk);

    mJd.setLocation(200, 200);
    mJd.setSize(580, 300);
    // setVisible on a modal dialog blocks here until OK, Cancel or the close box disposes it.
    mJd.setVisible(true);

    return true;
  }

  private JScrollPane _createScrollPane(X509Certificate x509certificate[],
    String host, int port, boolean isInvalidHostName)
  {
    // A null chain prints a message and builds nothing; callers get null and dialog() returns
    // false.
    if (x509certificate == null)
    {
      System.out.println(mEMG.getMessage("FRM-92095"));
      return null;
    }
    mCertChain = x509certificate;
    // Only the first certificate, which is taken as the server's own, feeds the publisher shown
    // here.
    X509Certificate x509certificate1 = x509certificate[0];
    String y500Name = x509certificate1.getSubjectX500Principal().getName();

    String publisher = null;

    String title = null;
    String errorMsg = null;

    // Get Organization name.
    CertificateInfo certificateinfo = new CertificateInfo();
    // For a subject such as "CN=host,O=Acme,C=US" this yields "Acme"; a quoted value such as
    // O="Acme, Inc" yields Acme, Inc.
    publisher = certificateinfo._extractFromQuote(y500Name, "O=");

    // Some certificates do not have an 'O=' attribute.
    if(publisher == null || publisher.isEmpty())
    {
      publisher = mEMG.getMessage("FRM-92736");
    }
    
    // Two line separators after each value leave a blank line before the next heading in the text
    // pane.
    publisher = publisher + System.lineSeparator() + System.lineSeparator();
    String location = HTTPS + host + ADDRESS_SEPARATOR + port + System.lineSeparator() + System.lineSeparator();
    
    // For a host name mismatch the publisher text is replaced by a message and the publisher
    // heading is left out below.
    if(isInvalidHostName)
    {
      title = mEMG.getMessage("FRM-92740") + System.lineSeparator() + System.lineSeparator();
      publisher = mEMG.getMessage("FRM-92739") + System.lineSeparator() + System.lineSeparator();
      errorMsg = mEMG.getMessage("FRM-92738");
    }
    else 
    {
      title = mEMG.getMessage("FRM-92710") + System.lineSeparator() + System.lineSeparator();
      errorMsg = mEMG.getMessage("FRM-92711");
    }

    JTextPane textpane = new JTextPane();
    textpane.setEditable(false);
    textpane.setCaretPosition(0);
    // Takes the default background of a new frame so the read-only pane blends into the dialog.
    textpane.setBackground(new JFrame().getBackground());
    textpane.setFocusable(false);
    Document styledoc = textpane.getStyledDocument();

    JScrollPane jscrollpane = new JScrollPane(textpane);
    jscrollpane.setPreferredSize(new Dimension(550, 210));
    jscrollpane.setBorder(BorderFactory.createEmptyBorder());

    // Index 0 holds only the font family and is the parent of the other styles: 1 is bold 12 point
    // for headings, 2 plain 12 point for values, 3 bold 16 point for the title.
    SimpleAttributeSet simpleattributeset[] = new SimpleAttributeSet[4];

    simpleattributeset[0] = new SimpleAttributeSet();
    StyleConstants.setFontFamily(simpleattributeset[0], "SansSerif");
    simpleattributeset[1] = new SimpleAttributeSet(simpleattributeset[0]);
    StyleConstants.setFontSize(simpleattributeset[1], 12);
    StyleConstants.setBold(simpleattributeset[1], true);
    simpleattributeset[2] = new SimpleAttributeSet(simpleattributeset[0]);
    StyleConstants.setFontSize(simpleattributeset[2], 12);
    simpleattributeset[3] = new SimpleAttributeSet(simpleattributeset[0]);
    StyleConstants.setFontSize(simpleattributeset[3], 16);
    StyleConstants.setBold(simpleattributeset[3], true);

    // Each insert appends at the current document length, so the pieces appear in call order.
    try
    {
      styledoc.insertString(styledoc.getLength(), title, simpleattributeset[3]);

      if(!isInvalidHostName)
      {
        styledoc.insertString(styledoc.getLength(), PUBLISHER, simpleattributeset[1]);
      }

      styledoc.insertString(styledoc.getLength(), publisher, simpleattributeset[2]);
      styledoc.insertString(styledoc.getLength(), LOCATION, simpleattributeset[1]);
      styledoc.insertString(styledoc.getLength(), location, simpleattributeset[2]);
      styledoc.insertString(styledoc.getLength(), errorMsg, simpleattributeset[1]);

      // Accessible text for screen readers
      AccessibleContext context = mJd.getAccessibleContext();
      // Screen readers get the same text as the pane, built in the same order and with the same
      // omission of the publisher heading.
      String text = title;
      
      if(!isInvalidHostName)
      {
        text += PUBLISHER;
      }
      
      text += publisher + LOCATION + location + errorMsg;
      context.setAccessibleDescription(text);
      context.setAccessibleName(text);
    }
    catch (BadLocationException ble)
    {

      // A failed insert leaves the pane partly filled; the pane is still returned and shown.
      System.err.println(mEMG.getMessage("FRM-92510"));

      if(mDebug)
      {
        ble.printStackTrace();
      }
    }
    return jscrollpane;
  }

  /**
   * Builds and shows the modal password prompt at once, so this call blocks until the dialog is
   * disposed by Cancel, a correct password, the last failed attempt or the close box.
   */
  private void _createPasswordField()
  {
    FlowLayout flowlayout = new FlowLayout(FlowLayout.TRAILING);

    flowlayout.setVgap(10);
    flowlayout.setHgap(15);
    mPasswordDialog = new JDialog();
    mLabel = new JLabel(mEMG.getMessage("FRM-92717"));
    mPasswordDialog.setModal(true);
    mPasswordDialog.setResizable(false);
    mPasswordDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    mPasswordDialog.getContentPane().setLayout(flowlayout);
    mPasswordDialog.setTitle(mEMG.getMessage("FRM-92718"));
    mPasswordField = new JPasswordField(20);
    // Each typed character is echoed as a filled circle.
    mPasswordField.setEchoChar('\u25CF');
    JScrollPane jscrollpane = new JScrollPane(mPasswordField);
    jscrollpane.setPreferredSize(new Dimension(300, 30));
    jscrollpane.setBackground(new JFrame().getBackground());
    jscrollpane.setBorder(BorderFactory.createEmptyBorder());
    // Pressing Enter in the field sends the same ACCEPT command as the Accept button.
    mPasswordField.setActionCommand(ACCEPT);
    mPasswordField.addActionListener(this);
    mPasswordDialog.getContentPane().add(mLabel);
    mPasswordDialog.getContentPane().add(jscrollpane);
    mPasswordDialog.getContentPane().add(_createPanel(ACCEPT, CANCEL, false));
    // Here mOk carries the ACCEPT command because _createPanel was called with it.
    mPasswordDialog.getRootPane().setDefaultButton(mOk);
    mPasswordDialog.setLocationRelativeTo(null);
    mPasswordDialog.setSize(415, 130);
    mPasswordDialog.setVisible(true);
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    // Branches in order: OK on the certificate prompt, Cancel on either dialog, Accept on the
    // password prompt, and the link.
    if (OK  == actionevent.getActionCommand())
    {
      mJd.dispose();
      setVal(true);
    }
    else if (CANCEL == actionevent.getActionCommand())
    {
      // Cancel is shared by both dialogs; mJd is null only in an instance built for the password
      // prompt, so that case disposes the password dialog.
      setVal(false);
      if(mJd != null)
        mJd.dispose();
      else
        mPasswordDialog.dispose();
    }
    else if ((ACCEPT == actionevent.getActionCommand()))
    {
      // An empty entry shows an error and keeps the dialog open without counting as an attempt.
      mPassword = mPasswordField.getPassword();
      if ((mPassword.length == 0) || (mPassword == null))
      {
        JOptionPane.showMessageDialog(mPasswordDialog,
          mEMG.getMessage("FRM-92312"),
          mEMG.getMessage("FRM-92719"),
          JOptionPane.ERROR_MESSAGE);
      }
      else if(!mCertHandler.isPasswordCorrect(mPassword))
      {
        // With the count starting at 0, the first and second wrong passwords show a retry message
        // and raise it to 1 and 2; the third sees 2 > 1, shows the final message and closes the
        // dialog with mIsValid still false.
        if (mPasswordRetryCount > 1)
        {
          JOptionPane.showMessageDialog(mPasswordDialog, mEMG.getMessage("FRM-92311"), mEMG.getMessage("FRM-92719"), JOptionPane.ERROR_MESSAGE);
          mPasswordDialog.dispose();
        }
        else
        {
          JOptionPane.showMessageDialog(mPasswordDialog, mEMG.getMessage("FRM-92310"), mEMG.getMessage("FRM-92719"), JOptionPane.ERROR_MESSAGE);
          // Selecting the old text and refocusing lets the user type the next attempt over it.
          mPasswordField.selectAll();
          mPasswordField.requestFocusInWindow();
          mPasswordRetryCount++;
        }
      }
      else
      {
        setIsValid(true);
        mPasswordDialog.dispose();
      }
    }
    else if (MORE_INFORMATION == actionevent.getActionCommand())
    {
      // The details window is placed relative to the certificate prompt, which stays open
      // underneath.
      _showCertificateDetails(mJd);
    }
  }

  /**
   * Builds a modal window around _getComponents with a single Close button, so this call blocks
   * until the user closes it.
   */
  private void _showCertificateDetails(final JDialog dialog)
  {

    final JDialog jd = new JDialog();
    jd.setModal(true);
    jd.setTitle(mEMG.getMessage("FRM-92734"));
    jd.getContentPane().setLayout(new BorderLayout());
    jd.getContentPane().add(_getComponents(), BorderLayout.CENTER);

    JPanel panel = new JPanel();
    panel.setLayout(new FlowLayout(FlowLayout.TRAILING));

    JButton btnOk = new JButton(Close);
    btnOk.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jd.setVisible(false);
        jd.dispose();
      }
    });

    panel.add(btnOk);

    jd.setLocationRelativeTo(dialog);

    jd.getContentPane().add(panel, BorderLayout.SOUTH);
    jd.pack();
    jd.setResizable(false);
    jd.setVisible(true);
  }

  /**
   * Returns the chain tree on the left and the field table plus a text area on the right; with an
   * empty chain it returns an empty panel.
   */
  private JPanel _getComponents()
  {
    if (mCertChain.length > 0)
    {
      if (mCertChain[0] instanceof X509Certificate)
      {
        final JTable certInfoTable = new JTable();
        final JTextArea textArea = new JTextArea();
        // Choosing a node in the tree reloads the table with that node's certificate, through the
        // CertificateInfo stored as its user object.
        final JTree certChainTree = _buildCertChainTree();
        certChainTree.addTreeSelectionListener(new TreeSelectionListener()
        {
          public void valueChanged(TreeSelectionEvent treeselectionevent)
          {
            DefaultMutableTreeNode treeNode =
              (DefaultMutableTreeNode) certChainTree
                .getLastSelectedPathComponent();
            if (treeNode != null)
            {
              CertificateInfo certInfo =
                (CertificateInfo) (treeNode.getUserObject());
              _showCertificateInfo(certInfo.getCertificate(), certInfoTable,
                textArea);
            }
          }
        });
        // This first fill happens before the row listener below is added, so it does not fill the
        // text area.
        _showCertificateInfo(mCertChain[0], certInfoTable, textArea);
        certInfoTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ListSelectionModel listselectionmodel = certInfoTable
          .getSelectionModel();
        listselectionmodel
          .addListSelectionListener((new ListSelectionListener()
          {
            public void valueChanged(ListSelectionEvent listselectionevent)
            {
              // The text area shows the full value of the chosen row, column 1, so long values
              // such as names and signatures can be read whole.
              int i = certInfoTable.getSelectedRow();
              if (i >= 0)
              {
                String s = (String) (certInfoTable.getValueAt(i, 1));
                textArea.setText(s);
                textArea.repaint();
              }
            }
          }));
        textArea.setLineWrap(false);
        textArea.setEditable(false);
        textArea.setRows(10);
        textArea.setColumns(40);
        // Row 8 is the SHA1 fingerprint; selecting it now, with the listener in place, puts that
        // value into the text area.
        certInfoTable.setRowSelectionInterval(8, 8);
        JPanel infoPanel = new JPanel();
        infoPanel.setLayout(new BorderLayout());
        Dimension dimension = certInfoTable
          .getPreferredScrollableViewportSize();
        // Keeps the table's width but fixes its visible height at 145 pixels.
        dimension.setSize(dimension.getWidth(), 145D);
        certInfoTable.setPreferredScrollableViewportSize(dimension);
        JScrollPane jscrollpane = new JScrollPane(certInfoTable);
        jscrollpane.setBorder(BorderFactory.createCompoundBorder(
          BorderFactory.createEmptyBorder(0, 0, 5, 0), jscrollpane
            .getBorder()));
        infoPanel.add(jscrollpane, BorderLayout.CENTER);
        infoPanel.add(new JScrollPane(textArea), BorderLayout.SOUTH);
        infoPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        JPanel detailsPanel = new JPanel();
        detailsPanel.setLayout(new BorderLayout());
        Dimension treeSize = certChainTree
          .getPreferredScrollableViewportSize();
        // The tree column is fixed at 200 by 100 pixels whatever its content.
        treeSize.setSize(200D, 100D);
        JScrollPane treeScroller = new JScrollPane(certChainTree);
        treeScroller.setPreferredSize(treeSize);
        detailsPanel.add(treeScroller, BorderLayout.WEST);
        detailsPanel.add(infoPanel, BorderLayout.EAST);
        return detailsPanel;
      }
    }
    return new JPanel();
  }

  /**
   * Fills the table with nine rows for one certificate; if the serial number or a fingerprint
   * cannot be read, it shows an error and leaves the table and text area unchanged.
   */
  private void _showCertificateInfo(final X509Certificate cert,
    final JTable table, final JTextArea text)
  {
    String version;
    String serialNo;
    String md5Fp = "[xxxxx-xxxxx]";
    String sha1Fp = null;
    String sigAlgs = null;
    String issuer = null;
    String certValidity = null;
    String subject = null;
    String sig = null;

    version = "V" + cert.getVersion();
    // Any Throwable, including an unknown digest algorithm or an encoding failure, ends here.
    try
    {
      serialNo = "[" + cert.getSerialNumber() + "]";
      md5Fp = _getCertFingerPrint("MD5", cert);
      sha1Fp = _getCertFingerPrint("SHA1", cert);
    }
    catch (Throwable ignore)
    {
      //The message Code for the error message.
      String errCode = "FRM-92314";

      JOptionPane.showMessageDialog(null,
        mEMG.getMessage(errCode),
        mEMG.getMessage("FRM-92719"),
        JOptionPane.ERROR_MESSAGE);

      return;
    }
    sigAlgs = "[" + cert.getSigAlgName() + "]";
    issuer = _formatDNString(cert.getIssuerX500Principal().toString());

    // The two message strings frame the dates; the closing bracket ends the text they open, giving
    // two lines, from date and to date.
    certValidity = mEMG.getMessage("FRM-92721");
    certValidity += cert.getNotBefore();
    certValidity += System.lineSeparator();
    certValidity += mEMG.getMessage("FRM-92722");
    certValidity += cert.getNotAfter();
    certValidity += "]";

    subject = _formatDNString(cert.getSubjectX500Principal().toString());
    // The raw signature bytes are shown as hex through the handler.
    sig = mCertHandler.toHexString(cert.getSignature());

    // Row order is fixed, and both setRowSelectionInterval(8, 8) calls depend on the SHA1
    // fingerprint being the ninth row.
    Object row[][] = { { mEMG.getMessage("FRM-92723"), version },
      { mEMG.getMessage("FRM-92724"), serialNo },
      { mEMG.getMessage("FRM-92725"), sigAlgs },
      { mEMG.getMessage("FRM-92726"), issuer },
      { mEMG.getMessage("FRM-92727"), certValidity },
      { mEMG.getMessage("FRM-92728"), subject },
      { mEMG.getMessage("FRM-92729"), sig },
      { mEMG.getMessage("FRM-92730"), md5Fp },
      { mEMG.getMessage("FRM-92731"), sha1Fp } };

    String column[] = { mEMG.getMessage("FRM-92732"),
      mEMG.getMessage("FRM-92733") };

    table.setModel(new DefaultTableModel(row, column));
    // Without an editor for Object cells, the table cannot edit its values in place.
    table.setDefaultEditor(Object.class, null);
    // Reselecting the fingerprint row makes the row listener, once added, refresh the text area
    // each time a new certificate is loaded.
    table.setRowSelectionInterval(8, 8);
    table.repaint();
    text.repaint();
  }

  /**
   * Hashes the certificate's DER encoding with the named algorithm and returns the digest as hex;
   * encoding and algorithm errors go to the caller.
   */
  private String _getCertFingerPrint(String algorithm, X509Certificate cert)
  throws Exception
  {
    byte[] encCertInfo = cert.getEncoded();
    MessageDigest md =
      java.security.MessageDigest.getInstance(algorithm);
    byte[] digest = md.digest(encCertInfo);
    return mCertHandler.toHexString(digest);
  }

  /**
   * Formats a DN string: removes spaces and puts each part separated
   * by an unquoted comma on its own line.
   *
   * @param   name       String to be formatted
   *
   * @return  formatted string
   */
  private String _formatDNString(String name)
  {

    int len = name.length();
    int i = 0;
    // One flag serves both quote characters, so a double quote can close a value opened by a
    // single quote.
    boolean isquoted = false;
    StringBuffer buffer = new StringBuffer();
    char c = ' ';

    // For example CN=a b, O="x, y" becomes CN=ab, then a new line, then O="x,y": every space is
    // dropped, even inside quotes, and only the unquoted comma breaks the line.
    while (i < len)
    {

      c = name.charAt(i);

      if (c == ' ')
      {
        i++;
        continue;
      }

      if ((c == '"') || (c == '\''))
      {
        isquoted = (isquoted) ? false : true;
      }

      if ((c == ',') && (!isquoted))
      {
        buffer.append(',').append('\n');
      }
      else
      {
        buffer.append(c);
      }

      i++;

    }

    return buffer.toString();

  }

  /**
   * Build certificate chain tree
   * 
   * @return JTree
   */
  private JTree _buildCertChainTree()
  {
    // Each certificate becomes the only child of the one before it, so the tree is a single line
    // from the first certificate down to the last.
    DefaultMutableTreeNode certRoot = null;
    DefaultMutableTreeNode certNode = null;
    DefaultMutableTreeNode childNode = null;

    for (int i = 0; i < mCertChain.length; i++)
    {
      certNode =
        new DefaultMutableTreeNode(new CertificateInfo(mCertChain[i]));

      if (certRoot == null)
      {
        certRoot = certNode;
        childNode = certNode;
      }
      else
      {
        childNode.add(certNode);
        childNode = certNode;
      }
    }

    JTree tree = new JTree(certRoot);
    DefaultTreeCellRenderer treeRenderer = new DefaultTreeCellRenderer();
    // With HTML rendering off, a certificate name that starts with <html> is shown as plain text
    // rather than formatted.
    treeRenderer.putClientProperty("html.disable", Boolean.TRUE);
    tree.setCellRenderer(treeRenderer);
    TreeSelectionModel treeSelectionModel = tree.getSelectionModel();
    treeSelectionModel
      .setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    tree.putClientProperty("JTree.lineStyle", "Angled");
    return tree;
  }

  public void setVal(boolean val)
  {
    mVal = val;
  }

  public boolean getVal()
  {
    return (mVal);
  }
  
  public void setIsValid(boolean val)
  {
    mIsValid = val;
  }

  public boolean getIsValid()
  {
    return (mIsValid);
  }

  public void mouseClicked(MouseEvent arg0)
  {  
  }

  public void mousePressed(MouseEvent arg0)
  {  
  }

  public void mouseReleased(MouseEvent arg0)
  {  
  }

  /**
   * Swapping in an HTML anchor underlines the link text while the pointer is over it; mouseExited
   * restores the plain label.
   */
  public void mouseEntered(MouseEvent arg0)
  {
      String hyperlink = "<html><a href=''>";
      hyperlink = hyperlink.concat(MORE_INFORMATION + "</a></html>");
      mHyperLink.setText(hyperlink);
      
  }

  public void mouseExited(MouseEvent arg0)
  {
      mHyperLink.setText(MORE_INFORMATION);
  }

  /**
   * Wraps one certificate as a tree node's user object; its toString gives the node label, and its
   * quote parsing also serves _createScrollPane through an instance with no certificate.
   */
  class CertificateInfo
    {
        X509Certificate cert;

        CertificateInfo()
        {
        }

        CertificateInfo(X509Certificate certificate)
        {
            cert = certificate;
        }

        public X509Certificate getCertificate()
        {
            return cert;
        }

        /**
         * Builds the alias from the subject and issuer names.
         * @param cert certificate
         * @return certificate alias/nickname
         */
        private String extractAliasName(X509Certificate cert)
        {
            String fullAlias = null;
            String issuedTo = null;
            String issuedBy = null;

            try
            {
                Principal issuedToPncl = cert.getSubjectX500Principal();
                Principal issuedByPncl = cert.getIssuerX500Principal();

                String issuedToDN = issuedToPncl.getName();
                String issuedByDN = issuedByPncl.getName();

                // The subject falls back from CN to O to the whole DN, so issuedTo is never null
                // on this path.
                issuedTo = _extractFromQuote(issuedToDN, "CN=");
                if(issuedTo == null)
                {
                    issuedTo = _extractFromQuote(issuedToDN, "O=");
                }
                if(issuedTo == null)
                {
                    issuedTo = issuedToDN;
                }

                // The issuer has no whole-DN fallback; with neither CN nor O it is null and the
                // label ends in "(null)".
                issuedBy = _extractFromQuote(issuedByDN, "CN=");
                if(issuedBy == null)
                {
                    issuedBy = _extractFromQuote(issuedByDN, "O=");
                }
            }
            catch (Exception e)
            {
                //The message Code for the error message.
                String errCode = "FRM-92314";

                // A failure reading the names shows an error and returns null, which leaves the
                // tree node with a null label.
                JOptionPane.showMessageDialog(null,
                  mEMG.getMessage(errCode),
                  mEMG.getMessage("FRM-92719"),
                  JOptionPane.ERROR_MESSAGE);

                return null;
            }

            fullAlias = issuedTo.concat(" (" + issuedBy + ")");
            return fullAlias;
        }

        /**
         * Extracts string, starting with specified string, 
         * ended by a comma, or by a closing quote if quoted
         * @param pName DN string
         * @param pString specified string
         * @return extracted string
         */
        private String _extractFromQuote(String pName, String pString)
        {
            int startPos = -1;
            int endPos = 0;
            if(pName == null) return null;
            // indexOf takes the first place the key appears anywhere in the DN, not only at the
            // start of an attribute.
            startPos = pName.indexOf(pString);
            if (startPos >= 0)
            {
                startPos = startPos + pString.length();

                // A value opening with a double quote ends at the next double quote, so commas
                // inside it are kept; otherwise it ends at the next comma.
                if (pName.charAt(startPos) == '\"')
                {
                    startPos++;

                    endPos = pName.indexOf((int) '\"', startPos);
                }
                else
                {
                    // if quotes not used, look for comma delimiter
                    endPos = pName.indexOf((int) ',', startPos);
                }

                // No closing quote or comma means the value runs to the end of the DN.
                if (endPos < 0)
                {
                    return (pName.substring(startPos));
                }
                else
                {
                    return (pName.substring(startPos, endPos));
                }
            }
            else
            {
                return (null);
            }
        }

        /*
         * String representation for the certificate.
         * @return certificate alias
         */
        public String toString()
        {
            return extractAliasName(cert);
        }
    }
}
