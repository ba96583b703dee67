/*
 * Sizes a header strip and a list view as fractions of the screen after every view is scaled by a
 * shared rate. Each view's width or height is its right or bottom edge minus its left or top edge.
 */
package com.prideren.animel.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_fehrest 
{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> B4AMap, int Width, int Height, float Scale) {
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(B4AMap);
 B4AMap.get("ulv1").vw.setLeft((int)(0.02 * Width));
// For Width 1000 this gives left 20 and width 980 minus 20, so 960.
B4AMap.get("ulv1").vw.setWidth((int)((0.98 * Width) - ((0.02 * Width))));
// The list starts at 13% of the height, which leaves a small gap below the header panel that ends
// at 12%.
B4AMap.get("ulv1").vw.setTop((int)(0.13 * Height));
B4AMap.get("ulv1").vw.setHeight((int)((1 * Height) - ((0.13 * Height))));
 B4AMap.get("panel1").vw.setLeft((int)(0));
B4AMap.get("panel1").vw.setWidth((int)((1 * Width) - ((0))));
B4AMap.get("panel1").vw.setTop((int)(0));
B4AMap.get("panel1").vw.setHeight((int)((0.12 * Height) - ((0))));
 B4AMap.get("label1").vw.setLeft((int)(0.04 * Width));
B4AMap.get("label1").vw.setWidth((int)((0.17 * Width) - ((0.04 * Width))));
B4AMap.get("label1").vw.setTop((int)(0));
B4AMap.get("label1").vw.setHeight((int)((0.12 * Height) - ((0))));
 B4AMap.get("label2").vw.setLeft((int)(0.50 * Width));
B4AMap.get("label2").vw.setWidth((int)((0.95 * Width) - ((0.50 * Width))));
B4AMap.get("label2").vw.setTop((int)(0));
B4AMap.get("label2").vw.setHeight((int)((0.12 * Height) - ((0))));

}
}
