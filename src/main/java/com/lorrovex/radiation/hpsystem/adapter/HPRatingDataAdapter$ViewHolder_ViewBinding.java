/*
 * Connects a rating-row ViewHolder to its layout. When ButterKnife.bind runs in the holder's
 * constructor, this class fills each bound field from the row view, and unbind sets those fields
 * back to null. The holder's constructor configures levelRating right after the bind, so every
 * lookup here must succeed first.
 */
package com.lorrovex.radiation.hpsystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.view.RatingBar.ScaleRatingBar;

public class HPRatingDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HPRatingDataAdapter.ViewHolder target;

  @UiThread
  public HPRatingDataAdapter$ViewHolder_ViewBinding(HPRatingDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row layout or the view
    // has a different type. The holder then never reaches its rating bar setup.
    target.typeText = Utils.findRequiredViewAsType(source, R.id.type_text_item_hp_rating_data, "field 'typeText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text_item_hp_rating_data, "field 'nameText'", TextView.class);
    target.gradeText = Utils.findRequiredViewAsType(source, R.id.grade_text_item_hp_rating_data, "field 'gradeText'", TextView.class);
    target.levelRating = Utils.findRequiredViewAsType(source, R.id.level_rating_item_hp_rating_data, "field 'levelRating'", ScaleRatingBar.class);
    target.hintText1 = Utils.findRequiredViewAsType(source, R.id.hint1_text_item_hp_rating_data, "field 'hintText1'", TextView.class);
    // Only a presence check, with no typed lookup, because the field is declared as a plain View.
    target.divisionView = Utils.findRequiredView(source, R.id.division_view_item_hp_rating_data, "field 'divisionView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HPRatingDataAdapter.ViewHolder target = this.target;
    // Guards against a second unbind; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.typeText = null;
    target.nameText = null;
    target.gradeText = null;
    target.levelRating = null;
    target.hintText1 = null;
    target.divisionView = null;
  }
}
