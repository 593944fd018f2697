/*
 * Holds a fixed set of list arguments so that ItemLists.itemList can be called again later through
 * the two-argument Function2 interface. The constructor stores all fourteen arguments in final
 * fields. invoke forwards them unchanged and in the same order, followed by the two values it
 * receives.
 */
package app.filter;

import androidx.compose.ui.d_2;

import c0.n_2;

import c1.l_2;

import f0.c_2;
import f0.m0_2;

import g0.a0_2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemListLambda implements Function2 {
	public final List items;
	public final d_2 modifier;
	public final a0_2 autoScroll;
	public final m0_2 state;
	public final boolean suggestionsEnabled;
	public final c_2.m_2 verticalArrangement;
	public final p1.c_2.b_2 horizontalAlignment;
	public final n_2 contentPadding;
	public final Function1 content;
	public final Function1 headSpace;
	public final v00.n_2 foot;
	/**
	 * The last three ints are passed through untouched; this class never reads or alters them.
	 */
	public final int compositeKeyHashCode;
	public final int changedFlags;
	public final int defaultFlags;

	public ItemListLambda(List items, d_2 modifier, a0_2 autoScroll, m0_2 state, boolean suggestionsEnabled, c_2.m_2 verticalArrangement, p1.c_2.b_2 horizontalAlignment, n_2 contentPadding, Function1 content, Function1 headSpace, v00.n_2 foot, int compositeKeyHashCode, int changedFlags, int defaultFlags) {
		this.items = items;
		this.modifier = modifier;
		this.autoScroll = autoScroll;
		this.state = state;
		this.suggestionsEnabled = suggestionsEnabled;
		this.verticalArrangement = verticalArrangement;
		this.horizontalAlignment = horizontalAlignment;
		this.contentPadding = contentPadding;
		this.content = content;
		this.headSpace = headSpace;
		this.foot = foot;
		this.compositeKeyHashCode = compositeKeyHashCode;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		// The first argument is cast to l_2 and the second to Integer, so values of any other type
		// fail with ClassCastException before itemList runs.
		return ItemLists.itemList(this.items, this.modifier, this.autoScroll, this.state, this.suggestionsEnabled, this.verticalArrangement, this.horizontalAlignment, this.contentPadding, this.content, this.headSpace, this.foot, this.compositeKeyHashCode, this.changedFlags, this.defaultFlags, (l_2)composer, (Integer)changed);
	}
}
