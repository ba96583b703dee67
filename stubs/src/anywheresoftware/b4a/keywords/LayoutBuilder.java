// Stand-in for LayoutBuilder of the B4A runtime (Basic4Android's core library, not to be had here):
// loads a layout by name, runs its designer script, and auto-scales as B4A documents it.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;
	private static float density;

	/** Inflates res/layout/name.xml as the activity's content and runs designerscripts.LS_name on it. */
	public static void loadLayout(Activity activity, String name) {
		Resources res = activity.getResources();
		ViewGroup root = (ViewGroup) activity.getLayoutInflater().inflate(res.getIdentifier(name, "layout", activity.getPackageName()), null);
		activity.setContentView(root);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		// Only the root's direct children get entries here; B4A's own builder reads .bal layout
		// files and gives the script every view, however nested.
		for (int i = 0; i < root.getChildCount(); i++)
			views.put(res.getResourceEntryName(root.getChildAt(i).getId()), new ViewWrapperAndAnchor(root.getChildAt(i)));
		DisplayMetrics screen = res.getDisplayMetrics();
		width = screen.widthPixels;
		height = screen.heightPixels;
		density = screen.density;
		try {
			Class.forName(activity.getPackageName() + ".designerscripts.LS_" + name)
					.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
					.invoke(null, views, width, height, density);
		} catch (Exception e) {
			throw BA.wrap(e);
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Views and text sizes grow or shrink with the screen beside the 320 x 430 design size. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * ((width + height) / ((320 + 430) * density) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			AbsoluteLayout.LayoutParams bounds = v.vw.bounds();
			bounds.x *= scale;
			bounds.y *= scale;
			if (bounds.width > 0)
				bounds.width *= scale;
			if (bounds.height > 0)
				bounds.height *= scale;
			if (v.vw.view instanceof TextView) {
				TextView label = (TextView) v.vw.view;
				label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (label.getTextSize() * scale));
			}
		}
	}

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper vw;

		ViewWrapperAndAnchor(View view) {
			vw = new ViewWrapper(view);
		}
	}

	/** Sets a view's bounds in pixels within the layout's root. */
	public static class ViewWrapper {
		final View view;

		ViewWrapper(View view) {
			this.view = view;
		}

		AbsoluteLayout.LayoutParams bounds() {
			view.requestLayout();
			return (AbsoluteLayout.LayoutParams) view.getLayoutParams();
		}

		public void setLeft(int left) {
			bounds().x = left;
		}

		public void setTop(int top) {
			bounds().y = top;
		}

		public void setWidth(int width) {
			bounds().width = width;
		}

		public void setHeight(int height) {
			bounds().height = height;
		}
	}
}
