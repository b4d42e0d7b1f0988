/*
 * Holds typed references to the views of the card detail bottom sheet layout. bind looks up each
 * of the nineteen child views by id inside the given view in a fixed order, and builds the binding
 * only when every one is found; otherwise it throws. The constructor just stores what bind passes,
 * and getRoot returns the view that was bound.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldarel.partner.view.CardInfoView;

import id.tada.partner.R;

/**
 * Views of bottom_sheet_card_detail, as CardDetailBottomSheet reads them.
 */
public final class CardDetailBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view given to bind, the parent under which every other field was found.
   */
  public final View rootView;

  /**
   * Cast to TextView in bind, so any TextView subclass such as a Button fits this id; a view of
   * another class would throw ClassCastException rather than the missing-view exception.
   */
  public final TextView buttonUpgradeMembership;

  /**
   * bind casts to the app's CardInfoView, so a different view class under this id throws
   * ClassCastException.
   */
  public final CardInfoView cardInfoView;

  /**
   * Typed as plain View, so bind does no cast and any view class fits this id; the same holds for
   * every View field below.
   */
  public final View cardStatusBackground;

  public final View cardViewImage;

  public final ImageView imageProgramThumbnail;

  public final View layoutBirthday;

  public final View layoutCardNumber;

  public final View layoutExpiry;

  public final View layoutLevel;

  public final View layoutMembeshipExpiry;

  public final View layoutName;

  public final TextView textViewBirthday;

  public final TextView textViewCardExpiry;

  public final TextView textViewCardNumber;

  public final TextView textViewCardStatus;

  public final TextView textViewLevel;

  public final TextView textViewName;

  public final TextView textViewProgram;

  public final TextView textViewSubsExpiry;

  /**
   * Private: only bind creates instances, after every lookup has succeeded.
   */
  private CardDetailBinding(View rootView, TextView buttonUpgradeMembership, CardInfoView cardInfoView, View cardStatusBackground, View cardViewImage, ImageView imageProgramThumbnail, View layoutBirthday, View layoutCardNumber, View layoutExpiry, View layoutLevel, View layoutMembeshipExpiry, View layoutName, TextView textViewBirthday, TextView textViewCardExpiry, TextView textViewCardNumber, TextView textViewCardStatus, TextView textViewLevel, TextView textViewName, TextView textViewProgram, TextView textViewSubsExpiry) {
    this.rootView = rootView;
    this.buttonUpgradeMembership = buttonUpgradeMembership;
    this.cardInfoView = cardInfoView;
    this.cardStatusBackground = cardStatusBackground;
    this.cardViewImage = cardViewImage;
    this.imageProgramThumbnail = imageProgramThumbnail;
    this.layoutBirthday = layoutBirthday;
    this.layoutCardNumber = layoutCardNumber;
    this.layoutExpiry = layoutExpiry;
    this.layoutLevel = layoutLevel;
    this.layoutMembeshipExpiry = layoutMembeshipExpiry;
    this.layoutName = layoutName;
    this.textViewBirthday = textViewBirthday;
    this.textViewCardExpiry = textViewCardExpiry;
    this.textViewCardNumber = textViewCardNumber;
    this.textViewCardStatus = textViewCardStatus;
    this.textViewLevel = textViewLevel;
    this.textViewName = textViewName;
    this.textViewProgram = textViewProgram;
    this.textViewSubsExpiry = textViewSubsExpiry;
  }

  /**
   * Throws a NullPointerException naming the first required view the layout lacks.
   */
  public static CardDetailBinding bind(View view) {
    // Set just before each break, so the throw after the block names the view that was not found.
    String missingId;
    // A labeled block: break missingId jumps past the return straight to the throw, so the lookups
    // stop at the first missing view.
    missingId: {
      // The order of these lookups decides which id is reported: with several views missing, the
      // earliest in this sequence is named.
      TextView buttonUpgradeMembership = (TextView) view.findViewById(R.id.buttonUpgradeMembership);
      if (buttonUpgradeMembership == null) {
        missingId = "buttonUpgradeMembership";
        break missingId;
      }

      CardInfoView cardInfoView = (CardInfoView) view.findViewById(R.id.cardInfoView);
      if (cardInfoView == null) {
        missingId = "cardInfoView";
        break missingId;
      }

      View cardStatusBackground = view.findViewById(R.id.cardStatusBackground);
      if (cardStatusBackground == null) {
        missingId = "cardStatusBackground";
        break missingId;
      }

      View cardViewImage = view.findViewById(R.id.cardViewImage);
      if (cardViewImage == null) {
        missingId = "cardViewImage";
        break missingId;
      }

      ImageView imageProgramThumbnail = (ImageView) view.findViewById(R.id.imageProgramThumbnail);
      if (imageProgramThumbnail == null) {
        missingId = "imageProgramThumbnail";
        break missingId;
      }

      View layoutBirthday = view.findViewById(R.id.layoutBirthday);
      if (layoutBirthday == null) {
        missingId = "layoutBirthday";
        break missingId;
      }

      View layoutCardNumber = view.findViewById(R.id.layoutCardNumber);
      if (layoutCardNumber == null) {
        missingId = "layoutCardNumber";
        break missingId;
      }

      View layoutExpiry = view.findViewById(R.id.layoutExpiry);
      if (layoutExpiry == null) {
        missingId = "layoutExpiry";
        break missingId;
      }

      View layoutLevel = view.findViewById(R.id.layoutLevel);
      if (layoutLevel == null) {
        missingId = "layoutLevel";
        break missingId;
      }

      View layoutMembeshipExpiry = view.findViewById(R.id.layoutMembeshipExpiry);
      if (layoutMembeshipExpiry == null) {
        missingId = "layoutMembeshipExpiry";
        break missingId;
      }

      View layoutName = view.findViewById(R.id.layoutName);
      if (layoutName == null) {
        missingId = "layoutName";
        break missingId;
      }

      TextView textViewBirthday = (TextView) view.findViewById(R.id.textViewBirthday);
      if (textViewBirthday == null) {
        missingId = "textViewBirthday";
        break missingId;
      }

      TextView textViewCardExpiry = (TextView) view.findViewById(R.id.textViewCardExpiry);
      if (textViewCardExpiry == null) {
        missingId = "textViewCardExpiry";
        break missingId;
      }

      TextView textViewCardNumber = (TextView) view.findViewById(R.id.textViewCardNumber);
      if (textViewCardNumber == null) {
        missingId = "textViewCardNumber";
        break missingId;
      }

      TextView textViewCardStatus = (TextView) view.findViewById(R.id.textViewCardStatus);
      if (textViewCardStatus == null) {
        missingId = "textViewCardStatus";
        break missingId;
      }

      TextView textViewLevel = (TextView) view.findViewById(R.id.textViewLevel);
      if (textViewLevel == null) {
        missingId = "textViewLevel";
        break missingId;
      }

      TextView textViewName = (TextView) view.findViewById(R.id.textViewName);
      if (textViewName == null) {
        missingId = "textViewName";
        break missingId;
      }

      TextView textViewProgram = (TextView) view.findViewById(R.id.textViewProgram);
      if (textViewProgram == null) {
        missingId = "textViewProgram";
        break missingId;
      }

      // The last lookup; once it passes, all nineteen views have been found.
      TextView textViewSubsExpiry = (TextView) view.findViewById(R.id.textViewSubsExpiry);
      if (textViewSubsExpiry == null) {
        missingId = "textViewSubsExpiry";
        break missingId;
      }

      // Reached only when no lookup returned null, so every argument is non-null.
      return new CardDetailBinding(view, buttonUpgradeMembership, cardInfoView, cardStatusBackground, cardViewImage, imageProgramThumbnail, layoutBirthday, layoutCardNumber, layoutExpiry, layoutLevel, layoutMembeshipExpiry, layoutName, textViewBirthday, textViewCardExpiry, textViewCardNumber, textViewCardStatus, textViewLevel, textViewName, textViewProgram, textViewSubsExpiry);
    }
    // Example: a layout that has every view up to textViewLevel but lacks textViewLevel itself
    // throws with the message Missing required view with ID: textViewLevel, and the three later
    // views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    // The same view that was passed to bind.
    return rootView;
  }
}
