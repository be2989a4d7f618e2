/*
 * Connects a MyDialog instance to the views of its layout through Butter Knife. The constructor
 * looks up each view by id under a root view and stores it in the matching field of the dialog. It
 * sends clicks from fifteen views (imgCancel, img1 to img13 and linearLayout6) to the dialog's
 * single onViewClicked(View) method. unbind() must be called at most once after construction: it
 * clears the dialog's view fields, detaches the click listeners and drops every stored reference.
 */
package com.melvevio.utility.dataLoader.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chikenrun.adventuregames.R;

/**
 * T lets the same binding serve MyDialog or a subclass, so the dialog fields it writes need only
 * be reachable from this package.
 */
public class MyDialog_ViewBinding<T extends MyDialog> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(), so a null value here is the only record that
   * bindings were already released.
   */
  protected T target;

  /**
   * Each clickable view is also kept in a private field because unbind() nulls the dialog's own
   * fields first and still needs these references to remove the listeners.
   */
  private View imgCancelView;

  private View img1View;

  private View img2View;

  private View img3View;

  private View img4View;

  private View img5View;

  private View img6View;

  private View img7View;

  private View img8View;

  private View img9View;

  private View img10View;

  private View img11View;

  private View img12View;

  private View img13View;

  private View linearLayout6View;

  /**
   * source must be the root that contains every id used below; the first missing id or wrong view
   * type throws IllegalStateException, and any fields already assigned on target stay set.
   */
  public MyDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method so that a failed lookup reports
    // which binding needs the missing view.
    view = Utils.findRequiredView(source, R.id.imgCancel, "field 'imgCancel' and method 'onViewClicked'");
    target.imgCancel = Utils.castView(view, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
    imgCancelView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one fast double tap cannot run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        // The clicked view is passed through so onViewClicked can tell the fifteen clickable views
        // apart, for example by comparing v.getId() with R.id values.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // relativeLayout1 is looked up and type-checked in one step and gets no listener, so clicks on
    // it are not routed to the dialog.
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // linearLayout2, like linearLayout4 later, is bound as a field only, with no click handling.
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img4, "field 'img4' and method 'onViewClicked'");
    target.img4 = Utils.castView(view, R.id.img4, "field 'img4'", ImageView.class);
    img4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img5, "field 'img5' and method 'onViewClicked'");
    target.img5 = Utils.castView(view, R.id.img5, "field 'img5'", ImageView.class);
    img5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img6, "field 'img6' and method 'onViewClicked'");
    target.img6 = Utils.castView(view, R.id.img6, "field 'img6'", ImageView.class);
    img6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img7, "field 'img7' and method 'onViewClicked'");
    target.img7 = Utils.castView(view, R.id.img7, "field 'img7'", ImageView.class);
    img7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img8, "field 'img8' and method 'onViewClicked'");
    target.img8 = Utils.castView(view, R.id.img8, "field 'img8'", ImageView.class);
    img8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img9, "field 'img9' and method 'onViewClicked'");
    target.img9 = Utils.castView(view, R.id.img9, "field 'img9'", ImageView.class);
    img9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img10, "field 'img10' and method 'onViewClicked'");
    target.img10 = Utils.castView(view, R.id.img10, "field 'img10'", ImageView.class);
    img10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img11, "field 'img11' and method 'onViewClicked'");
    target.img11 = Utils.castView(view, R.id.img11, "field 'img11'", ImageView.class);
    img11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img12, "field 'img12' and method 'onViewClicked'");
    target.img12 = Utils.castView(view, R.id.img12, "field 'img12'", ImageView.class);
    img12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img13, "field 'img13' and method 'onViewClicked'");
    target.img13 = Utils.castView(view, R.id.img13, "field 'img13'", ImageView.class);
    img13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // linearLayout6 is the only layout that also gets a click listener, which is why it is cast
    // from the shared view variable and kept in linearLayout6View.
    view = Utils.findRequiredView(source, R.id.linearLayout6, "field 'linearLayout6' and method 'onViewClicked'");
    target.linearLayout6 = Utils.castView(view, R.id.linearLayout6, "field 'linearLayout6'", LinearLayout.class);
    linearLayout6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The thirteen progress bars are bound as fields only; none of them has a listener, so none
    // needs a private view field or listener cleanup in unbind().
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
    target.progressBar4 = Utils.findRequiredViewAsType(source, R.id.progressBar4, "field 'progressBar4'", ProgressBar.class);
    target.progressBar5 = Utils.findRequiredViewAsType(source, R.id.progressBar5, "field 'progressBar5'", ProgressBar.class);
    target.progressBar6 = Utils.findRequiredViewAsType(source, R.id.progressBar6, "field 'progressBar6'", ProgressBar.class);
    target.progressBar7 = Utils.findRequiredViewAsType(source, R.id.progressBar7, "field 'progressBar7'", ProgressBar.class);
    target.progressBar8 = Utils.findRequiredViewAsType(source, R.id.progressBar8, "field 'progressBar8'", ProgressBar.class);
    target.progressBar9 = Utils.findRequiredViewAsType(source, R.id.progressBar9, "field 'progressBar9'", ProgressBar.class);
    target.progressBar10 = Utils.findRequiredViewAsType(source, R.id.progressBar10, "field 'progressBar10'", ProgressBar.class);
    target.progressBar11 = Utils.findRequiredViewAsType(source, R.id.progressBar11, "field 'progressBar11'", ProgressBar.class);
    target.progressBar12 = Utils.findRequiredViewAsType(source, R.id.progressBar12, "field 'progressBar12'", ProgressBar.class);
    target.progressBar13 = Utils.findRequiredViewAsType(source, R.id.progressBar13, "field 'progressBar13'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and then clearing this.target makes a second unbind() call fail at the
    // null check instead of clearing fields twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the dialog's view fields are null, so any dialog code that still touches
    // them after unbinding will throw NullPointerException.
    target.imgCancel = null;
    target.img1 = null;
    target.relativeLayout1 = null;
    target.img2 = null;
    target.img3 = null;
    target.linearLayout2 = null;
    target.img4 = null;
    target.img5 = null;
    target.img6 = null;
    target.img7 = null;
    target.linearLayout4 = null;
    target.img8 = null;
    target.img9 = null;
    target.img10 = null;
    target.img11 = null;
    target.img12 = null;
    target.img13 = null;
    target.linearLayout6 = null;
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.progressBar3 = null;
    target.progressBar4 = null;
    target.progressBar5 = null;
    target.progressBar6 = null;
    target.progressBar7 = null;
    target.progressBar8 = null;
    target.progressBar9 = null;
    target.progressBar10 = null;
    target.progressBar11 = null;
    target.progressBar12 = null;
    target.progressBar13 = null;

    // Each listener is an anonymous class that captures target, so removing it stops the view from
    // holding a reference to the dialog after unbinding.
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    img4View.setOnClickListener(null);
    img4View = null;
    img5View.setOnClickListener(null);
    img5View = null;
    img6View.setOnClickListener(null);
    img6View = null;
    img7View.setOnClickListener(null);
    img7View = null;
    img8View.setOnClickListener(null);
    img8View = null;
    img9View.setOnClickListener(null);
    img9View = null;
    img10View.setOnClickListener(null);
    img10View = null;
    img11View.setOnClickListener(null);
    img11View = null;
    img12View.setOnClickListener(null);
    img12View = null;
    img13View.setOnClickListener(null);
    img13View = null;
    // linearLayout6View is released the same way as the image views because it is the one layout
    // that was given a listener in the constructor.
    linearLayout6View.setOnClickListener(null);
    linearLayout6View = null;
  }
}
