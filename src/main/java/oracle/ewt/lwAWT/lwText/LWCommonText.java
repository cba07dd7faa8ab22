package oracle.ewt.lwAWT.lwText;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.font.TextHitInfo;
import java.awt.im.InputMethodRequests;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.text.CharacterIterator;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.lwText.displayFilter.DisplayStringFilter;
import oracle.ewt.lwAWT.lwText.displayFilter.IdentityDisplayFilter;
import oracle.ewt.lwAWT.lwText.im.InputMethodManager;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.stringFilter.StringFilter;

/**
 * The editor shared by the text field and the text area: it holds the text, the caret and the
 * selection, edits them from the keyboard, the mouse and input methods, and paints the text in
 * lines inside its border. A value filter changes what the user types (case folding), a display
 * filter changes only what is drawn, and a maximum length limits what the user can add.
 * Subclasses break the text into lines and place them.
 */
public abstract class LWCommonText extends LWTextComponent
{
  private static boolean sSurrogatePairSupportEnabled = false;
  private static final DisplayStringFilter sIdentityDisplayFilter = new IdentityDisplayFilter();

  private String mText;
  private int mCaret = 0;
  private int mAnchor = 0;
  private int mMaxChars = Integer.MAX_VALUE;
  private StringFilter mValueFilter;
  private DisplayStringFilter mDisplayFilter = sIdentityDisplayFilter;
  private int mAlignment = PaintContext.ALIGNMENT_START;

  // the canvas (the text drawn inside the insets) is shifted by this much to keep the caret seen
  private int mScrollX = 0;
  private int mScrollY = 0;

  // lines of the display text, and what they were worked out for
  private Lines mLines;

  private boolean mDragging = false;
  private String mComposedText;
  private InputMethodRequests mInputMethodRequests;

  /**
   * Creates the text with an initial value.
   * @param text the text, or null for none
   */
  protected LWCommonText(String text)
  {
    mText = (text == null) ? "" : text;
    setFill(UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER));
    setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
  }

  /**
   * Sets whether caret movement and deletion treat a surrogate pair (one character outside the
   * basic plane) as one character in all text components.
   * @param enabled true to keep surrogate pairs together
   */
  public static void setSurrogatePairSupportEnabled(boolean enabled)
  {
    sSurrogatePairSupportEnabled = enabled;
  }

  /**
   * Returns the text.
   */
  public String getText()
  {
    return mText;
  }

  /**
   * Replaces the whole text. The caret goes to the start and the selection is cleared; the text
   * listeners are told, unless the text is the same as before.
   * @param text the new text, or null for none
   */
  public void setText(String text)
  {
    if (text == null)
      text = "";
    if (text.equals(mText))
      return;

    mScrollX = 0;
    mScrollY = 0;
    _changeText(text, 0);
  }

  /**
   * Returns the length of the text.
   */
  public int getTextLength()
  {
    return mText.length();
  }

  /**
   * Sets the most characters the user can bring the text to by typing or pasting. Text that is
   * set by setText is not cut.
   * @param maxChars the limit
   */
  public void setMaximumChars(int maxChars)
  {
    mMaxChars = maxChars;
  }

  /**
   * Returns the most characters the user can bring the text to.
   */
  public int getMaximumChars()
  {
    return mMaxChars;
  }

  /**
   * Sets the filter that converts what the user types or pastes before it goes into the text,
   * such as an upper-case filter.
   * @param filter the filter, or null to take input as it comes
   */
  public void setValueStringFilter(StringFilter filter)
  {
    mValueFilter = filter;
  }

  /**
   * Sets the filter that converts the text into what is drawn; the text itself is unchanged.
   * @param filter the filter, or null to draw the text as it is
   */
  public void setDisplayStringFilter(DisplayStringFilter filter)
  {
    mDisplayFilter = (filter == null) ? sIdentityDisplayFilter : filter;
    invalidateCanvas();
  }

  /**
   * Returns the display filter; never null.
   */
  public DisplayStringFilter getDisplayStringFilter()
  {
    return mDisplayFilter;
  }

  /**
   * Sets the alignment of the text lines, one of PaintContext.ALIGNMENT_START, _LEFT, _RIGHT,
   * _CENTER or _END.
   * @param alignment the alignment
   */
  public void setAlignment(int alignment)
  {
    if (alignment != mAlignment)
    {
      mAlignment = alignment;
      invalidateCanvas();
    }
  }

  /**
   * Returns the alignment resolved against the reading direction: PaintContext.ALIGNMENT_LEFT,
   * _RIGHT or _CENTER.
   */
  protected int getActualAlignment()
  {
    boolean leftToRight = (getActualReadingDirection() != 2);
    switch (mAlignment)
    {
      case PaintContext.ALIGNMENT_START:
        return leftToRight ? PaintContext.ALIGNMENT_LEFT : PaintContext.ALIGNMENT_RIGHT;
      case PaintContext.ALIGNMENT_END:
        return leftToRight ? PaintContext.ALIGNMENT_RIGHT : PaintContext.ALIGNMENT_LEFT;
      default:
        return mAlignment;
    }
  }

  /**
   * Returns the caret offset.
   */
  public int getCaretPosition()
  {
    return mCaret;
  }

  /**
   * Moves the caret and clears the selection.
   * @param position the offset, kept within the text
   */
  public void setCaretPosition(int position)
  {
    position = _clamp(position);
    _setSelection(position, position);
  }

  /**
   * Returns the offset where the selection starts.
   */
  public int getSelectionStart()
  {
    return Math.min(mAnchor, mCaret);
  }

  /**
   * Returns the offset where the selection ends.
   */
  public int getSelectionEnd()
  {
    return Math.max(mAnchor, mCaret);
  }

  /**
   * Selects the text from start to end, with the caret at the end. A start after the end gives an
   * empty selection at the end.
   * @param start the start offset
   * @param end the end offset
   */
  public void select(int start, int end)
  {
    end = _clamp(end);
    start = Math.min(_clamp(start), end);
    _setSelection(start, end);
  }

  /**
   * Selects the whole text, with the caret at its end.
   */
  public void selectAll()
  {
    _setSelection(0, mText.length());
  }

  /**
   * Forgets the worked-out lines and positions, so that the text is laid out and drawn anew.
   */
  public void invalidateCanvas()
  {
    mLines = null;
    repaint();
  }

  /**
   * Returns the input method support for composing text in place, or null when inline input is
   * turned off (InputMethodManager) or the text is read-only; input methods then compose in their
   * own window.
   */
  public InputMethodRequests getInputMethodRequests()
  {
    if (!InputMethodManager.isInlineIMEEnabled() || !isEditable())
      return null;
    if (mInputMethodRequests == null)
      mInputMethodRequests = new Requests();
    return mInputMethodRequests;
  }

  /**
   * Replaces the selection with what the user typed or pasted: the value filter converts it, the
   * maximum length cuts it (with a beep), and a read-only text refuses it (with a beep).
   * @param text the text to put in
   */
  protected void replaceSelection(String text)
  {
    if (!isEditable())
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }

    if (text == null)
      text = "";
    if ((mValueFilter != null) && (text.length() > 0))
      text = mValueFilter.convertString(text);

    int start = getSelectionStart();
    int end = getSelectionEnd();
    int room = mMaxChars - (mText.length() - (end - start));
    if (text.length() > room)
    {
      Toolkit.getDefaultToolkit().beep();
      int keep = Math.max(0, room);
      if ((keep > 0) && Character.isHighSurrogate(text.charAt(keep - 1)))
        keep--;
      text = text.substring(0, keep);
    }

    if ((text.length() == 0) && (start == end))
      return;
    _replaceRange(start, end, text);
  }

  /**
   * Returns true if the text breaks into more than one line, so that Enter types a line break and
   * the up and down keys move between lines.
   */
  protected boolean isMultiLine()
  {
    return false;
  }

  /**
   * Breaks the display text into lines. Returns two arrays of the same length: the start offsets
   * and the end offsets of the lines. This class gives one line holding the whole text.
   * @param text the display text
   * @param metrics the metrics of the paint font
   * @param width the width inside the insets
   */
  protected int[][] breakLines(String text, FontMetrics metrics, int width)
  {
    return new int[][] { { 0 }, { text.length() } };
  }

  /**
   * Returns the baseline of a line in canvas coordinates (0 is the top inside the insets). This
   * class stacks the lines from the top.
   * @param line the line index
   * @param metrics the metrics of the paint font
   */
  protected int getLineBaseline(int line, FontMetrics metrics)
  {
    return line * metrics.getHeight() + metrics.getLeading() + metrics.getAscent();
  }

  /**
   * Returns the number of lines of the text as it is laid out now.
   */
  protected int getLineCount()
  {
    return _getLines().starts.length;
  }

  /**
   * Returns the width of the widest line, in pixels.
   */
  protected int getTextWidth()
  {
    Lines lines = _getLines();
    FontMetrics metrics = getFontMetrics(getPaintFont());
    int width = 0;
    for (int i = 0; i < lines.starts.length; i++)
      width = Math.max(width, metrics.stringWidth(lines.getLine(i)));
    return width;
  }

  /**
   * Installs the UI, and its border where it gives one.
   * @param ui the UI, or null
   */
  protected void setUI(ComponentUI ui)
  {
    super.setUI(ui);
    if (ui != null)
      setBorderPainter(ui.getDefaultBorderPainter(this));
  }

  /**
   * Returns the scroll box that scrolls this text as its content, or null.
   */
  ScrollBox getEnclosingScrollBox()
  {
    for (java.awt.Container parent = getParent(); parent != null; parent = parent.getParent())
    {
      if (parent instanceof ScrollBox)
        return (((ScrollBox)parent).getContent() == this) ? (ScrollBox)parent : null;
    }
    return null;
  }

  /**
   * Called after the text has changed; subclasses whose size follows the text lay out again.
   */
  protected void textChanged()
  {
  }

  /**
   * The background is the one set on the component, else the lightest colour of the look and
   * feel.
   */
  protected Color getPaintBackground()
  {
    if (isBackgroundSet())
      return getBackground();
    Color color = UIManager.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
    return (color != null) ? color : Color.white;
  }

  /**
   * Paints the canvas: the graphics is clipped to the inside of the insets and moved so that the
   * canvas origin is at (0, 0).
   * @param g the graphics
   */
  protected void paintInterior(Graphics g)
  {
    Insets insets = getInsets();
    Dimension inner = getInnerSize();
    Graphics canvas = g.create(insets.left, insets.top, inner.width, inner.height);
    try
    {
      _clampScroll();
      canvas.translate(-mScrollX, -mScrollY);
      paintCanvasInterior(canvas);
    }
    finally
    {
      canvas.dispose();
    }
  }

  /**
   * Paints the text, the selection and the caret in canvas coordinates. The graphics comes with
   * the paint foreground and font, and is left with them.
   * @param g the graphics
   */
  protected void paintCanvasInterior(Graphics g)
  {
    Lines lines = _getLines();
    Color foreground = g.getColor();
    FontMetrics metrics = g.getFontMetrics();
    String display = lines.text;
    int selectionStart = Math.min(getSelectionStart(), display.length());
    int selectionEnd = Math.min(getSelectionEnd(), display.length());
    boolean showSelection = (selectionStart != selectionEnd) && hasWindowFocus();
    Color highlight = UIManager.getColor(LookAndFeel.TEXT_HIGHLIGHT);
    Color highlightText = UIManager.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT);

    for (int line = 0; line < lines.starts.length; line++)
    {
      int start = lines.starts[line];
      int end = lines.ends[line];
      int x = _getLineX(lines, line, metrics);
      int baseline = getLineBaseline(line, metrics);

      int a = Math.max(selectionStart, start);
      int b = Math.min(selectionEnd, end);
      if (showSelection && (a < b))
      {
        int xa = x + metrics.stringWidth(display.substring(start, a));
        int xb = xa + metrics.stringWidth(display.substring(a, b));
        g.setColor(foreground);
        g.drawString(display.substring(start, a), x, baseline);
        g.setColor((highlight != null) ? highlight : foreground);
        g.fillRect(xa, baseline - metrics.getAscent(), xb - xa,
                   metrics.getAscent() + metrics.getDescent());
        g.setColor((highlightText != null) ? highlightText : getPaintBackground());
        g.drawString(display.substring(a, b), xa, baseline);
        g.setColor(foreground);
        g.drawString(display.substring(b, end), xb, baseline);
      }
      else
      {
        g.setColor(foreground);
        g.drawString(display.substring(start, end), x, baseline);
      }
    }

    g.setColor(foreground);
    if (hasGlobalFocus())
    {
      Rectangle caret = _getCaretRect(lines, metrics);
      if (mComposedText != null)
      {
        int width = metrics.stringWidth(mComposedText);
        g.setColor(getPaintBackground());
        g.fillRect(caret.x, caret.y, width, caret.height);
        g.setColor(foreground);
        g.drawString(mComposedText, caret.x, caret.y + metrics.getAscent());
        g.drawLine(caret.x, caret.y + caret.height - 1, caret.x + width, caret.y + caret.height - 1);
      }
      else if (isCaretOn())
      {
        g.drawLine(caret.x, caret.y, caret.x, caret.y + caret.height - 1);
      }
    }
  }

  /**
   * Edits the text for the keys that the key listeners left unconsumed.
   * @param e the key event
   */
  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);
    if (e.isConsumed())
      return;

    if (e.getID() == KeyEvent.KEY_PRESSED)
      _keyPressed(e);
    else if (e.getID() == KeyEvent.KEY_TYPED)
      _keyTyped(e);
  }

  /**
   * Places the caret on a click, selects a word on a double click and the line on a triple
   * click; shift extends the selection.
   * @param e the mouse event
   */
  protected void processMouseEvent(MouseEvent e)
  {
    super.processMouseEvent(e);
    if (e.isConsumed() || ((e.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) == 0 &&
                           (e.getButton() != MouseEvent.BUTTON1)))
      return;

    if (e.getID() == MouseEvent.MOUSE_PRESSED)
    {
      if (isFocusable() && !hasGlobalFocus())
        requestFocus();

      int offset = _getOffsetAt(e.getX(), e.getY());
      if (e.isShiftDown())
        _moveCaret(offset, true);
      else if (e.getClickCount() == 2)
        _setSelection(_getWordStart(offset), _getWordEnd(offset));
      else if (e.getClickCount() >= 3)
      {
        Lines lines = _getLines();
        int line = _getLineOf(lines, offset);
        _setSelection(lines.starts[line], lines.ends[line]);
      }
      else
        _moveCaret(offset, false);
      mDragging = true;
    }
    else if (e.getID() == MouseEvent.MOUSE_RELEASED)
    {
      mDragging = false;
    }
  }

  /**
   * Extends the selection while the mouse is dragged.
   * @param e the mouse event
   */
  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);
    if (!e.isConsumed() && mDragging && (e.getID() == MouseEvent.MOUSE_DRAGGED))
      _moveCaret(_getOffsetAt(e.getX(), e.getY()), true);
  }

  /**
   * Puts the committed text of an input method into the text, and shows the text being
   * composed at the caret.
   * @param e the input method event
   */
  protected void processInputMethodEvent(InputMethodEvent e)
  {
    super.processInputMethodEvent(e);
    if (e.isConsumed())
      return;

    if (e.getID() == InputMethodEvent.INPUT_METHOD_TEXT_CHANGED)
    {
      StringBuilder committed = new StringBuilder();
      StringBuilder composed = new StringBuilder();
      AttributedCharacterIterator text = e.getText();
      if (text != null)
      {
        int count = e.getCommittedCharacterCount();
        for (char c = text.first(); c != CharacterIterator.DONE; c = text.next())
        {
          if (count-- > 0)
            committed.append(c);
          else
            composed.append(c);
        }
      }
      mComposedText = (composed.length() > 0) ? composed.toString() : null;
      if (committed.length() > 0)
        replaceSelection(committed.toString());
      repaint();
    }
    e.consume();
  }

  private void _keyPressed(KeyEvent e)
  {
    boolean shift = e.isShiftDown();
    boolean control = e.isControlDown();
    int start = getSelectionStart();
    int end = getSelectionEnd();

    switch (e.getKeyCode())
    {
      case KeyEvent.VK_LEFT:
      case KeyEvent.VK_KP_LEFT:
        if (control)
          _moveCaret(_getPreviousWordStart(mCaret), shift);
        else if (!shift && (start != end))
          _moveCaret(start, false);
        else
          _moveCaret(_getPreviousOffset(mCaret), shift);
        break;
      case KeyEvent.VK_RIGHT:
      case KeyEvent.VK_KP_RIGHT:
        if (control)
          _moveCaret(_getNextWordStart(mCaret), shift);
        else if (!shift && (start != end))
          _moveCaret(end, false);
        else
          _moveCaret(_getNextOffset(mCaret), shift);
        break;
      case KeyEvent.VK_HOME:
        _moveCaret(control ? 0 : _getLines().starts[_getLineOf(_getLines(), mCaret)], shift);
        break;
      case KeyEvent.VK_END:
        {
          Lines lines = _getLines();
          int line = _getLineOf(lines, mCaret);
          int lineEnd = lines.ends[line];
          // a wrapped line's end shows at the start of the next: stop before its last character
          if ((line + 1 < lines.starts.length) && (lines.starts[line + 1] == lineEnd) &&
              (lineEnd > lines.starts[line]))
            lineEnd--;
          _moveCaret(control ? mText.length() : lineEnd, shift);
        }
        break;
      case KeyEvent.VK_UP:
      case KeyEvent.VK_KP_UP:
      case KeyEvent.VK_DOWN:
      case KeyEvent.VK_KP_DOWN:
      case KeyEvent.VK_PAGE_UP:
      case KeyEvent.VK_PAGE_DOWN:
        if (!isMultiLine() || !_moveLines(e.getKeyCode(), shift))
          return;
        break;
      case KeyEvent.VK_BACK_SPACE:
        if (start != end)
          _delete(start, end);
        else if (mCaret > 0)
          _delete(control ? _getPreviousWordStart(mCaret) : _getPreviousOffset(mCaret), mCaret);
        break;
      case KeyEvent.VK_DELETE:
        if (shift)
          cut();
        else if (start != end)
          _delete(start, end);
        else if (mCaret < mText.length())
          _delete(mCaret, control ? _getNextWordStart(mCaret) : _getNextOffset(mCaret));
        break;
      case KeyEvent.VK_INSERT:
        if (control)
          copy();
        else if (shift)
          paste();
        else
          return;
        break;
      case KeyEvent.VK_COPY:
        copy();
        break;
      case KeyEvent.VK_CUT:
        cut();
        break;
      case KeyEvent.VK_PASTE:
        paste();
        break;
      case KeyEvent.VK_A:
      case KeyEvent.VK_C:
      case KeyEvent.VK_V:
      case KeyEvent.VK_X:
        if (!control || e.isAltDown())
          return;
        if (e.getKeyCode() == KeyEvent.VK_A)
          selectAll();
        else if (e.getKeyCode() == KeyEvent.VK_C)
          copy();
        else if (e.getKeyCode() == KeyEvent.VK_V)
          paste();
        else
          cut();
        break;
      default:
        return;
    }
    e.consume();
  }

  private void _keyTyped(KeyEvent e)
  {
    char c = e.getKeyChar();
    if (c == KeyEvent.CHAR_UNDEFINED)
      return;
    // control or alt alone make commands, not characters; both together make characters on some
    // keyboards
    boolean control = e.isControlDown();
    boolean alt = e.isAltDown();
    if (e.isMetaDown() || (control != alt))
      return;

    if ((c == '\n') || (c == '\r'))
    {
      if (!isMultiLine())
        return;
      replaceSelection("\n");
    }
    else if ((c >= ' ') && (c != 0x7F))
      replaceSelection(String.valueOf(c));
    else
      return;
    e.consume();
  }

  /**
   * Moves the caret up or down by a line or a page; returns false when it cannot move.
   */
  private boolean _moveLines(int keyCode, boolean extend)
  {
    Lines lines = _getLines();
    FontMetrics metrics = getFontMetrics(getPaintFont());
    int line = _getLineOf(lines, mCaret);
    int step = 1;
    if ((keyCode == KeyEvent.VK_PAGE_UP) || (keyCode == KeyEvent.VK_PAGE_DOWN))
      step = Math.max(1, getInnerHeight() / Math.max(1, metrics.getHeight()) - 1);
    boolean up = (keyCode == KeyEvent.VK_UP) || (keyCode == KeyEvent.VK_KP_UP) ||
                 (keyCode == KeyEvent.VK_PAGE_UP);
    int target = up ? Math.max(0, line - step) : Math.min(lines.starts.length - 1, line + step);
    if (target == line)
      return false;

    int x = _getCaretRect(lines, metrics).x;
    _moveCaret(_getOffsetInLine(lines, target, x, metrics), extend);
    return true;
  }

  private void _delete(int start, int end)
  {
    if (!isEditable())
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    _replaceRange(start, end, "");
  }

  private void _replaceRange(int start, int end, String text)
  {
    String newText = mText.substring(0, start) + text + mText.substring(end);
    _changeText(newText, start + text.length());
  }

  /**
   * Sets a new text with the caret (and an empty selection) at caret, then tells the selection
   * and the text listeners.
   */
  private void _changeText(String text, int caret)
  {
    int oldStart = getSelectionStart();
    int oldEnd = getSelectionEnd();
    mText = text;
    mCaret = caret;
    mAnchor = caret;
    mLines = null;
    textChanged();
    _scrollToCaret();
    restartCaretBlink();
    repaint();
    if ((oldStart != caret) || (oldEnd != caret))
      fireSelectionChanged(caret, caret);
    fireTextValueChanged();
  }

  private void _moveCaret(int offset, boolean extend)
  {
    _setSelection(extend ? mAnchor : offset, offset);
  }

  /**
   * Sets the anchor and the caret, shows the caret and tells the selection listeners when the
   * selection changed.
   */
  private void _setSelection(int anchor, int caret)
  {
    int oldStart = getSelectionStart();
    int oldEnd = getSelectionEnd();
    boolean moved = (caret != mCaret) || (anchor != mAnchor);
    mAnchor = anchor;
    mCaret = caret;
    if (moved)
    {
      _scrollToCaret();
      restartCaretBlink();
      repaint();
    }
    if ((oldStart != getSelectionStart()) || (oldEnd != getSelectionEnd()))
      fireSelectionChanged(getSelectionStart(), getSelectionEnd());
  }

  private int _clamp(int offset)
  {
    return Math.max(0, Math.min(offset, mText.length()));
  }

  private int _getPreviousOffset(int offset)
  {
    if (offset <= 0)
      return 0;
    if (sSurrogatePairSupportEnabled && (offset >= 2) &&
        Character.isLowSurrogate(mText.charAt(offset - 1)) &&
        Character.isHighSurrogate(mText.charAt(offset - 2)))
      return offset - 2;
    return offset - 1;
  }

  private int _getNextOffset(int offset)
  {
    int length = mText.length();
    if (offset >= length)
      return length;
    if (sSurrogatePairSupportEnabled && (offset + 1 < length) &&
        Character.isHighSurrogate(mText.charAt(offset)) &&
        Character.isLowSurrogate(mText.charAt(offset + 1)))
      return offset + 2;
    return offset + 1;
  }

  private int _getPreviousWordStart(int offset)
  {
    while ((offset > 0) && !Character.isLetterOrDigit(mText.charAt(offset - 1)))
      offset--;
    while ((offset > 0) && Character.isLetterOrDigit(mText.charAt(offset - 1)))
      offset--;
    return offset;
  }

  private int _getNextWordStart(int offset)
  {
    int length = mText.length();
    while ((offset < length) && Character.isLetterOrDigit(mText.charAt(offset)))
      offset++;
    while ((offset < length) && !Character.isLetterOrDigit(mText.charAt(offset)))
      offset++;
    return offset;
  }

  private int _getWordStart(int offset)
  {
    if ((offset < mText.length()) && !Character.isLetterOrDigit(mText.charAt(offset)))
      return offset;
    while ((offset > 0) && Character.isLetterOrDigit(mText.charAt(offset - 1)))
      offset--;
    return offset;
  }

  private int _getWordEnd(int offset)
  {
    int length = mText.length();
    if ((offset < length) && !Character.isLetterOrDigit(mText.charAt(offset)))
      return _getNextOffset(offset);
    while ((offset < length) && Character.isLetterOrDigit(mText.charAt(offset)))
      offset++;
    return offset;
  }

  /**
   * Returns the lines of the display text, worked out again when the text, its display, the font
   * or the width have changed. The result is one consistent snapshot.
   */
  private Lines _getLines()
  {
    String display = mDisplayFilter.convertString(mText);
    if (display == null)
      display = "";
    Font font = getPaintFont();
    int width = getInnerWidth();
    Lines lines = mLines;
    if ((lines != null) && display.equals(lines.text) && font.equals(lines.font) &&
        (width == lines.width))
      return lines;

    int[][] breaks = breakLines(display, getFontMetrics(font), width);
    lines = new Lines(display, font, width, breaks[0], breaks[1]);
    mLines = lines;
    return lines;
  }

  /**
   * Returns the x of a line in canvas coordinates: 1 pixel in from the left, or pushed right (or
   * to the middle) by the alignment as far as the width allows.
   */
  private int _getLineX(Lines lines, int line, FontMetrics metrics)
  {
    int alignment = getActualAlignment();
    if (alignment == PaintContext.ALIGNMENT_LEFT)
      return 1;

    int x = lines.width - 1 - 1 - metrics.stringWidth(lines.getLine(line));
    if (alignment == PaintContext.ALIGNMENT_CENTER)
      x >>= 1;
    return Math.max(x, 0) + 1;
  }

  /**
   * Returns the line that shows an offset; an offset where a wrapped line ends shows at the start
   * of the next line.
   */
  private int _getLineOf(Lines lines, int offset)
  {
    int line = 0;
    for (int i = 1; i < lines.starts.length; i++)
    {
      if (lines.starts[i] <= offset)
        line = i;
      else
        break;
    }
    return line;
  }

  /**
   * Returns the caret rectangle in canvas coordinates: zero wide, as high as the font.
   */
  private Rectangle _getCaretRect(Lines lines, FontMetrics metrics)
  {
    int offset = Math.min(mCaret, lines.text.length());
    int line = _getLineOf(lines, offset);
    int start = lines.starts[line];
    int end = Math.max(start, Math.min(offset, lines.ends[line]));
    int x = _getLineX(lines, line, metrics) + metrics.stringWidth(lines.text.substring(start, end));
    int top = getLineBaseline(line, metrics) - metrics.getAscent();
    return new Rectangle(x, top, 0, metrics.getAscent() + metrics.getDescent());
  }

  /**
   * Returns the text offset nearest to a point of the component.
   */
  private int _getOffsetAt(int x, int y)
  {
    Lines lines = _getLines();
    FontMetrics metrics = getFontMetrics(getPaintFont());
    Insets insets = getInsets();
    int canvasX = x - insets.left + mScrollX;
    int canvasY = y - insets.top + mScrollY;

    int line = 0;
    for (int i = 1; i < lines.starts.length; i++)
    {
      if (canvasY >= getLineBaseline(i, metrics) - metrics.getAscent() - metrics.getLeading())
        line = i;
      else
        break;
    }
    return _getOffsetInLine(lines, line, canvasX, metrics);
  }

  /**
   * Returns the offset in a line whose position is nearest to a canvas x.
   */
  private int _getOffsetInLine(Lines lines, int line, int canvasX, FontMetrics metrics)
  {
    int start = lines.starts[line];
    int end = lines.ends[line];
    int x = _getLineX(lines, line, metrics);

    int best = start;
    int bestDistance = Math.abs(canvasX - x);
    int offset = start;
    while (offset < end)
    {
      offset = Math.min(end, _getNextOffset(offset));
      int distance =
        Math.abs(canvasX - (x + metrics.stringWidth(lines.text.substring(start, offset))));
      if (distance < bestDistance)
      {
        best = offset;
        bestDistance = distance;
      }
    }
    return best;
  }

  /**
   * Shifts the canvas so that the caret is inside the visible area.
   */
  private void _scrollToCaret()
  {
    Dimension inner = getInnerSize();
    if ((inner.width <= 0) || (inner.height <= 0))
      return;

    FontMetrics metrics = getFontMetrics(getPaintFont());
    Rectangle caret = _getCaretRect(_getLines(), metrics);
    if (caret.x - mScrollX > inner.width - 2)
      mScrollX = caret.x - inner.width + 2;
    else if (caret.x - mScrollX < 1)
      mScrollX = caret.x - 1;

    if (isMultiLine())
    {
      if (caret.y + caret.height - mScrollY > inner.height)
        mScrollY = caret.y + caret.height - inner.height;
      if (caret.y - mScrollY < 0)
        mScrollY = caret.y;
    }
    _clampScroll();
    _showCaretInScrollBox(caret);
  }

  /**
   * Keeps the canvas shift within the text: none when everything fits.
   */
  private void _clampScroll()
  {
    Dimension inner = getInnerSize();
    FontMetrics metrics = getFontMetrics(getPaintFont());
    int maxX = Math.max(0, getTextWidth() + 2 - inner.width);
    mScrollX = Math.max(0, Math.min(mScrollX, maxX));

    if (isMultiLine())
    {
      int height = getLineBaseline(getLineCount() - 1, metrics) + metrics.getDescent();
      int maxY = Math.max(0, height - inner.height);
      mScrollY = Math.max(0, Math.min(mScrollY, maxY));
    }
    else
    {
      mScrollY = 0;
    }
  }

  /**
   * Scrolls the enclosing scroll box, if any, so that the caret shows in its viewport.
   */
  private void _showCaretInScrollBox(Rectangle caret)
  {
    ScrollBox box = getEnclosingScrollBox();
    if (box == null)
      return;

    Insets insets = getInsets();
    int left = insets.left + caret.x - mScrollX;
    int top = insets.top + caret.y - mScrollY;
    Point position = box.getScrollPosition();
    Dimension view = box.getViewPortSize();
    int x = position.x;
    int y = position.y;
    if (left + 1 > x + view.width)
      x = left + 1 - view.width;
    if (left < x)
      x = left;
    if (top + caret.height > y + view.height)
      y = top + caret.height - view.height;
    if (top < y)
      y = top;
    if ((x != position.x) || (y != position.y))
      box.setScrollPosition(x, y);
  }

  /**
   * What input methods need to compose text in place: the text, the selection and where the
   * caret is on the screen.
   */
  private class Requests implements InputMethodRequests
  {
    public Rectangle getTextLocation(TextHitInfo offset)
    {
      Rectangle caret = _getCaretRect(_getLines(), getFontMetrics(getPaintFont()));
      Insets insets = getInsets();
      Point origin = isShowing() ? getLocationOnScreen() : new Point();
      return new Rectangle(origin.x + insets.left + caret.x - mScrollX,
                           origin.y + insets.top + caret.y - mScrollY, 0, caret.height);
    }

    public TextHitInfo getLocationOffset(int x, int y)
    {
      return null;
    }

    public int getInsertPositionOffset()
    {
      return getSelectionStart();
    }

    public AttributedCharacterIterator getCommittedText(
      int beginIndex, int endIndex, AttributedCharacterIterator.Attribute[] attributes)
    {
      return new AttributedString(mText.substring(beginIndex, endIndex)).getIterator();
    }

    public int getCommittedTextLength()
    {
      return mText.length();
    }

    public AttributedCharacterIterator cancelLatestCommittedText(
      AttributedCharacterIterator.Attribute[] attributes)
    {
      return null;
    }

    public AttributedCharacterIterator getSelectedText(
      AttributedCharacterIterator.Attribute[] attributes)
    {
      return new AttributedString(mText.substring(getSelectionStart(), getSelectionEnd()))
        .getIterator();
    }
  }

  /**
   * The lines of a display text as worked out for a font and a width.
   */
  private static final class Lines
  {
    Lines(String text, Font font, int width, int[] starts, int[] ends)
    {
      this.text = text;
      this.font = font;
      this.width = width;
      this.starts = starts;
      this.ends = ends;
    }

    String getLine(int line)
    {
      return text.substring(starts[line], ends[line]);
    }

    final String text;
    final Font font;
    final int width;
    final int[] starts;
    final int[] ends;
  }
}
