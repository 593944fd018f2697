package com.evrolor.image.ui.melrebex.source;

import androidx.lifecycle.g0_2;

import app.picker.ElementSelection;
import s30.y1_2;

public interface ElementSourceState {
  boolean isLoading();

  /**
   * A boxed Boolean, unlike the primitive from isLoading, also admits null, so callers should not
   * unbox it without a check.
   */
  Boolean isSelectAllChecked();

  void setSelectAll(Boolean selectAll);

  g0_2 getItems();

  g0_2 getErrors();

  TalretorElementSourceViewModel.ElementsGroupingMode getGroupingMode();

  y1_2 getScope();

  void setSelection(ElementSelection selection);

  ElementSelection getSelection();
}
