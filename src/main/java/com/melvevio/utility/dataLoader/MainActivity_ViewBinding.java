/*
 * Connects a MainActivity instance to its inflated layout in the ButterKnife style. The
 * constructor looks up each view by resource id in source, casts it and stores it in the
 * activity's field. It also gives img1 to img13, imgCancel and linearLayout6 a debounced click
 * listener that calls target.onViewClicked(v). Those fifteen clickable views are also kept in
 * private fields so unbind can detach their listeners. unbind nulls every activity field it set
 * and every kept view, and a second call throws.
 */
package com.melvevio.utility.dataLoader;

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
 * Generic over T so a subclass of MainActivity can be bound with the same code; T must expose the
 * fields and the onViewClicked method assigned below.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a repeated call.
   */
  protected T target;

  /**
   * Each view* field keeps the clickable view found in the constructor, apart from the activity's
   * field, so unbind can still reach it to remove the listener after nulling target's references.
   */
  private View viewImgCancel;

  private View viewImg1;

  private View viewImg2;

  private View viewImg3;

  private View viewImg4;

  private View viewImg5;

  private View viewImg6;

  private View viewImg7;

  private View viewImg8;

  private View viewImg9;

  private View viewImg10;

  private View viewImg11;

  private View viewImg12;

  private View viewImg13;

  private View viewLinearLayout6;

  /**
   * source is the root to search; target fields are written as each lookup succeeds, so a lookup
   * that throws part way leaves earlier fields set and later ones unset.
   */
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup; findRequiredView throws IllegalStateException
    // naming the description string when the id is absent from source.
    View view;
    view = Utils.findRequiredView(source, R.id.imgCancel, "field 'imgCancel' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description if it
    // is another type, rather than failing later with a ClassCastException.
    target.imgCancel = Utils.castView(view, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
    viewImgCancel = view;
    // DebouncingOnClickListener passes only the first click of a burst to doClick and re-enables
    // clicks after the main thread handles its posted reset, so a quick double tap calls
    // onViewClicked once. Every clickable view routes to the same method, which receives the
    // clicked view v to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Refers to the constructor's final target parameter rather than the field, so clearing
        // this.target in unbind does not affect it; detaching the listener is what stops these
        // calls.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    viewImg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler go through findRequiredViewAsType, which combines the lookup
    // and the type check and keeps no private copy, since there is no listener to remove later.
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    viewImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
    viewImg3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img4, "field 'img4' and method 'onViewClicked'");
    target.img4 = Utils.castView(view, R.id.img4, "field 'img4'", ImageView.class);
    viewImg4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img5, "field 'img5' and method 'onViewClicked'");
    target.img5 = Utils.castView(view, R.id.img5, "field 'img5'", ImageView.class);
    viewImg5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img6, "field 'img6' and method 'onViewClicked'");
    target.img6 = Utils.castView(view, R.id.img6, "field 'img6'", ImageView.class);
    viewImg6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img7, "field 'img7' and method 'onViewClicked'");
    target.img7 = Utils.castView(view, R.id.img7, "field 'img7'", ImageView.class);
    viewImg7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img8, "field 'img8' and method 'onViewClicked'");
    target.img8 = Utils.castView(view, R.id.img8, "field 'img8'", ImageView.class);
    viewImg8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img9, "field 'img9' and method 'onViewClicked'");
    target.img9 = Utils.castView(view, R.id.img9, "field 'img9'", ImageView.class);
    viewImg9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img10, "field 'img10' and method 'onViewClicked'");
    target.img10 = Utils.castView(view, R.id.img10, "field 'img10'", ImageView.class);
    viewImg10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img11, "field 'img11' and method 'onViewClicked'");
    target.img11 = Utils.castView(view, R.id.img11, "field 'img11'", ImageView.class);
    viewImg11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img12, "field 'img12' and method 'onViewClicked'");
    target.img12 = Utils.castView(view, R.id.img12, "field 'img12'", ImageView.class);
    viewImg12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img13, "field 'img13' and method 'onViewClicked'");
    target.img13 = Utils.castView(view, R.id.img13, "field 'img13'", ImageView.class);
    viewImg13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // linearLayout6 is cast to LinearLayout yet still gets the shared click handler, so taps
    // anywhere on that layout also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.linearLayout6, "field 'linearLayout6' and method 'onViewClicked'");
    target.linearLayout6 = Utils.castView(view, R.id.linearLayout6, "field 'linearLayout6'", LinearLayout.class);
    viewLinearLayout6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The thirteen progress bars are bound without listeners; a missing id or a view that is not a
    // ProgressBar throws here just like the lookups above.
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

  /**
   * Undoes the constructor: clears target's fields and the listeners set on the clickable views.
   */
  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of the method works on it
    // while a second call sees null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, including the non-clickable
    // layouts and progress bars.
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

    // Listeners are detached through the kept views because target.imgCancel and the others are
    // already null; each setOnClickListener(null) drops an anonymous listener that holds target.
    viewImgCancel.setOnClickListener(null);
    viewImgCancel = null;
    viewImg1.setOnClickListener(null);
    viewImg1 = null;
    viewImg2.setOnClickListener(null);
    viewImg2 = null;
    viewImg3.setOnClickListener(null);
    viewImg3 = null;
    viewImg4.setOnClickListener(null);
    viewImg4 = null;
    viewImg5.setOnClickListener(null);
    viewImg5 = null;
    viewImg6.setOnClickListener(null);
    viewImg6 = null;
    viewImg7.setOnClickListener(null);
    viewImg7 = null;
    viewImg8.setOnClickListener(null);
    viewImg8 = null;
    viewImg9.setOnClickListener(null);
    viewImg9 = null;
    viewImg10.setOnClickListener(null);
    viewImg10 = null;
    viewImg11.setOnClickListener(null);
    viewImg11 = null;
    viewImg12.setOnClickListener(null);
    viewImg12 = null;
    viewImg13.setOnClickListener(null);
    viewImg13 = null;
    viewLinearLayout6.setOnClickListener(null);
    // After this line the binding holds no view or activity references.
    viewLinearLayout6 = null;
  }
}
