/*
 * A FrameLayout with no added behaviour that can be created only with an attribute set, as when
 * inflated from XML.
 */
package com.evrolor.talretor.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DependencyView extends FrameLayout {
	public DependencyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DependencyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
