/*
 * Declares an empty place-bet fragment class with no members yet.
 */
package com.ralmetec.ui.fragment.home;

public class PlaceBet2D4DSpecialNewFragment {
}
