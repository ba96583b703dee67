/*
 * Applies only the shared scaling pass at rate 0.3 to every view in the layout, with no per-view
 * positioning.
 */
package com.prideren.animel.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_splash 
{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> B4AMap, int Width, int Height, float Scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(B4AMap);

}
}
