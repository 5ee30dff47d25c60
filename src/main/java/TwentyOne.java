/*
 * MIDlet entry point for the platform lifecycle. The constructor copies application properties
 * into GameConfig and SoftKeys, so that a missing or malformed property falls back to a fixed
 * default or leaves the current value. It then builds the canvas, picks the language and applies
 * the softkey setting. startApp shows the canvas, and destroyApp drops the references and tells
 * the platform the MIDlet has finished.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class TwentyOne extends MIDlet
{
	private Display display = null;
	private GameCanvas canvas;
	public static TwentyOne instance = null;

	public TwentyOne()
	{
		try
		{
			// getAppProperty returns null for an absent property. For the trimmed values that null
			// throws in trim, and for numbers parseInt throws, so each catch supplies the default;
			// e.g. with no idle-threshold property, idleThreshold becomes 1500.
			GameConfig.softkeyReverse = GameConfig.parseBool(getAppProperty("Glu-Softkey-Reverse"));
		}
		catch (Exception e)
		{
			GameConfig.softkeyReverse = false;
		}
		try
		{
			GameConfig.canvasVariance = Integer.parseInt(getAppProperty("Glu-Canvas-Variance"));
		}
		catch (Exception e)
		{
			GameConfig.canvasVariance = 0;
		}
		try
		{
			GameConfig.doubleBuffer = GameConfig.parseBool(getAppProperty("Glu-Use-Double-Buffer"));
		}
		catch (Exception e)
		{
			GameConfig.doubleBuffer = true;
		}
		try
		{
			GameConfig.ignoreNotify = GameConfig.parseBool(getAppProperty("Glu-Ignore-Notify"));
		}
		catch (Exception e)
		{
			GameConfig.ignoreNotify = false;
		}
		try
		{
			GameConfig.idleThreshold = Integer.parseInt(getAppProperty("Glu-Idle-Threshold"));
		}
		catch (Exception e)
		{
			GameConfig.idleThreshold = 1500;
		}
		try
		{
			// The four key codes share one try: if the right-key property fails, select and left
			// are already set, while right and back keep their previous SoftKeys values.
			SoftKeys.selectKey = (short) Integer.parseInt(getAppProperty("Glu-Select-Key-Code"));
			SoftKeys.leftKey = (short) Integer.parseInt(getAppProperty("Glu-Left-Key-Code"));
			SoftKeys.rightKey = (short) Integer.parseInt(getAppProperty("Glu-Right-Key-Code"));
			SoftKeys.backKey = (short) Integer.parseInt(getAppProperty("Glu-Back-Key-Code"));
		}
		catch (Exception e)
		{
		}
		try
		{
			String type = getAppProperty("Glu-Wap-Type").trim();
			if (type.equals("push"))
			{
				GameConfig.wapPush = true;
			}
			else
			{
				GameConfig.wapPush = false;
			}
		}
		catch (Exception e)
		{
			GameConfig.wapPush = false;
		}
		try
		{
			GameConfig.upsellUrl = getAppProperty("Glu-Upsell-URL").trim();
		}
		catch (Exception e)
		{
			GameConfig.upsellUrl = "";
		}
		try
		{
			GameConfig.wapMenu = getAppProperty("Glu-Wap-Menu").trim();
		}
		catch (Exception e)
		{
			GameConfig.wapMenu = "";
		}
		try
		{
			GameConfig.wapText = getAppProperty("Glu-Wap-Text").trim();
		}
		catch (Exception e)
		{
			GameConfig.wapText = "";
		}
		try
		{
			GameConfig.locale = getAppProperty("Glu-Locale").trim();
		}
		catch (Exception e)
		{
			GameConfig.locale = "ptbr";
		}
		try
		{
			GameConfig.soundPrefetch = GameConfig.parseBool(getAppProperty("Glu-Sound-Prefetch").trim());
		}
		catch (Exception e)
		{
			GameConfig.soundPrefetch = true;
		}
		try
		{
			GameConfig.soundStop = GameConfig.parseBool(getAppProperty("Glu-Sound-Stop").trim());
		}
		catch (Exception e)
		{
			GameConfig.soundStop = true;
		}
		try
		{
			GameConfig.soundDeallocate = GameConfig.parseBool(getAppProperty("Glu-Sound-Deallocate").trim());
		}
		catch (Exception e)
		{
			GameConfig.soundDeallocate = true;
		}
		try
		{
			GameConfig.soundClose = GameConfig.parseBool(getAppProperty("Glu-Sound-Close").trim());
		}
		catch (Exception e)
		{
			GameConfig.soundClose = true;
		}
		try
		{
			GameConfig.soundCreatePlayerEveryTime = GameConfig.parseBool(getAppProperty("Glu-Sound-CreatePlayerEveryTime").trim());
		}
		catch (Exception e)
		{
			GameConfig.soundCreatePlayerEveryTime = true;
		}
		try
		{
			GameConfig.soundLoop = GameConfig.parseBool(getAppProperty("Glu-Sound-Loop").trim());
		}
		catch (Exception e)
		{
			GameConfig.soundLoop = true;
		}
		// Assigned before the canvas is built, so instance is already set while the GameCanvas
		// constructor runs.
		instance = this;
		canvas = new GameCanvas(this);
		display = Display.getDisplay(this);
		// language indices: 0 = en, 1 = es, 2 = ptbr
		if (!GameConfig.locale.equals("multi"))
		{
			// A locale other than multi, en, es or ptbr makes no setLanguage call.
			if (GameConfig.locale.equals("en"))
			{
				Language.setLanguage(0);
			}
			else if (GameConfig.locale.equals("es"))
			{
				Language.setLanguage(1);
			}
			else if (GameConfig.locale.equals("ptbr"))
			{
				Language.setLanguage(2);
			}
		}
		else
		{
			Language.setLanguage(2);
		}
		if (GameConfig.softkeyReverse)
		{
			// Flips the canvas's own setting after the canvas exists, so the property inverts
			// whatever default the canvas chose.
			canvas.reverseSoftkeys = !canvas.reverseSoftkeys;
		}
	}

	public void startApp()
	{
		// After destroyApp both references are null, so a later startApp shows nothing.
		if ((display != null) && (canvas != null))
		{
			display.setCurrent(canvas);
		}
	}

	public void pauseApp()
	{
	}

	public void destroyApp(boolean unconditional)
	{
		// Drops the references and requests garbage collection before notifyDestroyed tells the
		// platform the MIDlet has ended.
		canvas = null;
		display = null;
		instance = null;
		System.gc();
		notifyDestroyed();
	}

	public final void exit()
	{
		try
		{
			destroyApp(false);
		}
		catch (Exception e)
		{
			// Any exception from destroyApp is replaced by a RuntimeException with a fixed
			// message, so the original cause is not kept.
			throw new RuntimeException("TwentyOne::exit() failed");
		}
	}
}
