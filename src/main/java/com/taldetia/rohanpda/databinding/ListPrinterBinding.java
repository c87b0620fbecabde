/*
 * Binds a list_printer row's image, printer-name text and header view to final fields. inflate
 * builds the tree and passes it to bind. bind finds each child by id and either returns a filled
 * binding or throws naming the first absent id.
 */
package com.taldetia.rohanpda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldetia.rohanpda.R;

public final class ListPrinterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like the other children: bind throws if the layout lacks imageView2.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView txtPrinterName;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewHeader;

  private ListPrinterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2,
      @NonNull TextView txtPrinterName, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.txtPrinterName = txtPrinterName;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not built from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_printer, parent, false);
    // With attachToParent true, parent must be non-null or this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPrinterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookup order decides which id the exception reports when several are missing; imageView2
      // is checked first.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.txt_printer_name;
      TextView txtPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (txtPrinterName == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces as ClassCastException rather
      // than the missing-view message.
      return new ListPrinterBinding((ConstraintLayout) rootView, imageView2, txtPrinterName,
          viewHeader);
    }
    // The resource name, e.g. "com.taldetia.rohanpda:id/view_header", replaces the bare integer
    // id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
