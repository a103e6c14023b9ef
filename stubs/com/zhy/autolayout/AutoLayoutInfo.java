// Stand-in for AutoLayout (com.zhy.autolayout): AutoLayoutInfo. Nothing is scaled, so it holds nothing.
package com.zhy.autolayout;

public class AutoLayoutInfo {
}
