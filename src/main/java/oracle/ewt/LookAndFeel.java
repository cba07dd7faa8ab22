package oracle.ewt;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.StatusBarUI;
import oracle.ewt.util.ImmInsets;

/**
 * A look and feel: the defaults (colours, fonts, painters, component UIs) that components paint
 * with, and the colour schemes that its colours come from. This class is the plain "Generic" look
 * and feel in grey shades; OracleLookAndFeel adds its own colour schemes.
 */
public class LookAndFeel
{
  /** Colour key: the background of controls and panels (very light). */
  public static final String CONTROL = "control";
  /** Colour key: the highlight edge of a raised control. */
  public static final String CONTROL_HIGHLIGHT = "controlHighlight";
  /** Colour key: the lightest highlight edge of a raised control. */
  public static final String CONTROL_LT_HIGHLIGHT = "controlLtHighlight";
  /** Colour key: the shadow edge of a raised control. */
  public static final String CONTROL_SHADOW = "controlShadow";
  /** Colour key: the light shade. */
  public static final String LIGHT_INTENSITY = "lightIntensity";
  /** Colour key: the normal shade. */
  public static final String NORMAL_INTENSITY = "normalIntensity";
  /** Colour key: the dark shade. */
  public static final String DARK_INTENSITY = "darkIntensity";
  /** Colour key: the very dark shade. */
  public static final String VERY_DARK_INTENSITY = "veryDarkIntensity";
  /** Colour key: the darkest shade, used by the dark look. */
  public static final String DARK_LOOK = "darkLook";
  /** Colour key: the desktop behind the windows. */
  public static final String DESKTOP = "desktop";
  /** Colour key: the menu bar. */
  public static final String MENU = "menu";
  /** Colour key: the first pinstripe. */
  public static final String PINSTRIPE1 = "pinstripe1";
  /** Colour key: the second pinstripe. */
  public static final String PINSTRIPE2 = "pinstripe2";
  /** Colour key: the third pinstripe. */
  public static final String PINSTRIPE3 = "pinstripe3";
  /** Colour key: the fourth pinstripe. */
  public static final String PINSTRIPE4 = "pinstripe4";
  /** Colour key: text. */
  public static final String TEXT_TEXT = "textText";
  /** Colour key: the background of selected text. */
  public static final String TEXT_HIGHLIGHT = "textHighlight";
  /** Colour key: selected text. */
  public static final String TEXT_HIGHLIGHT_TEXT = "textHighlightText";
  /** Colour key: disabled text. */
  public static final String TEXT_INACTIVE_TEXT = "textInactiveText";

  /** Painter key: the painter that fills a component with its background colour. */
  public static final String BACKGROUND_PAINTER = "backgroundPainter";

  /**
   * Creates the look and feel with its first colour scheme as the default.
   */
  public LookAndFeel()
  {
    mColorSchemes = createColorSchemes();
    mDefaults = new UIDefaults();
    initDefaults(mDefaults);
    setDefaultColorScheme(mColorSchemes[0]);
  }

  /**
   * Returns the name of the look and feel.
   */
  public String getName()
  {
    return "Generic";
  }

  /**
   * Returns the defaults table.
   */
  public UIDefaults getDefaults()
  {
    return mDefaults;
  }

  /**
   * Returns the colour schemes that this look and feel offers.
   */
  public ColorScheme[] getColorSchemes()
  {
    return mColorSchemes.clone();
  }

  /**
   * Returns the colour scheme in use.
   */
  public ColorScheme getDefaultColorScheme()
  {
    return mDefaultColorScheme;
  }

  /**
   * Makes a colour scheme the one in use: its colours replace those of the defaults.
   * @param scheme the colour scheme
   */
  public void setDefaultColorScheme(ColorScheme scheme)
  {
    mDefaultColorScheme = scheme;
    for (int i = 0; i < _SCHEME_KEYS.length; i++)
    {
      Color color = scheme.getColor(_SCHEME_KEYS[i]);
      if (color != null)
        mDefaults.put(_SCHEME_KEYS[i], color);
    }
  }

  /**
   * Creates the colour schemes; the first is the default. Subclasses give their own.
   */
  protected ColorScheme[] createColorSchemes()
  {
    return new ColorScheme[]
    {
      new ColorScheme("Generic", "Grey shades",
                      new int[] { 0xFFFFFF, 0xE0E0E0, 0xC0C0C0, 0x808080, 0x404040, 0x000000,
                                  0x000080, 0xB0B0B0, 0x909090 },
                      0x808080)
    };
  }

  /**
   * Puts the settings that do not come from the colour scheme into the defaults.
   * @param defaults the table to fill
   */
  protected void initDefaults(UIDefaults defaults)
  {
    defaults.put(TEXT_TEXT, Color.black);
    defaults.put(TEXT_HIGHLIGHT_TEXT, Color.white);
    defaults.put(TEXT_INACTIVE_TEXT, Color.gray);

    defaults.put(BACKGROUND_PAINTER,
                 new FGBGColorChange(FilledRectPainter.getPainter(), false));

    defaults.put("TitleBar.font", LWComponent.DEFAULT_FONT);
    defaults.put("MenuBar.font", LWComponent.DEFAULT_FONT);
    defaults.put("PopupMenu.font", LWComponent.DEFAULT_FONT);
    defaults.put("Window.font", LWComponent.DEFAULT_FONT);

    defaults.put("ToolTipUI", new ComponentUI("ToolTip"));
    defaults.put("ToolTip.background", new Color(0xFFFFE1));
    defaults.put("ToolTip.foreground", Color.black);
    defaults.put("ToolTip.border", new LineBorderPainter(1, 2));

    defaults.put("StatusBarUI", new StatusBarUI());
    defaults.put("StatusBar.border", new BevelBorderPainter(true, 1));
    defaults.put("StatusBar.itemBorder", new BevelBorderPainter(false, 1));
  }

  /**
   * A border of a line in the very dark shade, with free space inside.
   */
  private static class LineBorderPainter extends AbstractBorderPainter
  {
    LineBorderPainter(int thickness, int space)
    {
      mThickness = thickness;
      int size = thickness + space;
      mInsets = new ImmInsets(size, size, size, size);
    }

    protected ImmInsets getOwnInsets(PaintContext context)
    {
      return mInsets;
    }

    protected void paintBorder(PaintContext context, Graphics g,
                               int x, int y, int width, int height)
    {
      Color old = g.getColor();
      g.setColor(context.getPaintUIDefaults().getColor(VERY_DARK_INTENSITY));
      for (int i = 0; i < mThickness; i++)
        g.drawRect(x + i, y + i, width - 2 * i - 1, height - 2 * i - 1);
      g.setColor(old);
    }

    protected boolean isBorderTransparent(PaintContext context)
    {
      return true;
    }

    private final int mThickness;
    private final ImmInsets mInsets;
  }

  /**
   * A raised or sunken border: highlight and shadow edges.
   */
  private static class BevelBorderPainter extends AbstractBorderPainter
  {
    BevelBorderPainter(boolean raised, int thickness)
    {
      mRaised = raised;
      mThickness = thickness;
      mInsets = new ImmInsets(thickness, thickness, thickness, thickness);
    }

    protected ImmInsets getOwnInsets(PaintContext context)
    {
      return mInsets;
    }

    protected void paintBorder(PaintContext context, Graphics g,
                               int x, int y, int width, int height)
    {
      UIDefaults defaults = context.getPaintUIDefaults();
      Color light = defaults.getColor(CONTROL_LT_HIGHLIGHT);
      Color dark = defaults.getColor(CONTROL_SHADOW);
      Color old = g.getColor();
      for (int i = 0; i < mThickness; i++)
      {
        int right = x + width - 1 - i;
        int bottom = y + height - 1 - i;
        g.setColor(mRaised ? light : dark);
        g.drawLine(x + i, y + i, right, y + i);
        g.drawLine(x + i, y + i, x + i, bottom);
        g.setColor(mRaised ? dark : light);
        g.drawLine(x + i, bottom, right, bottom);
        g.drawLine(right, y + i, right, bottom);
      }
      g.setColor(old);
    }

    private final boolean mRaised;
    private final int mThickness;
    private final ImmInsets mInsets;
  }

  private static final String[] _SCHEME_KEYS =
  {
    CONTROL, CONTROL_HIGHLIGHT, CONTROL_LT_HIGHLIGHT, CONTROL_SHADOW, LIGHT_INTENSITY,
    NORMAL_INTENSITY, DARK_INTENSITY, VERY_DARK_INTENSITY, DARK_LOOK, DESKTOP, MENU,
    PINSTRIPE1, PINSTRIPE2, PINSTRIPE3, PINSTRIPE4, TEXT_HIGHLIGHT
  };

  private final ColorScheme[] mColorSchemes;
  private final UIDefaults mDefaults;
  private ColorScheme mDefaultColorScheme;
}
