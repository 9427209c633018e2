/*
 * Wraps the view tree inflated from R.layout.scan_results and gives callers one typed field for
 * each view that bind looks up by id: text and icon views, two flag and name pairs, a group of
 * LinearLayout rows, a ScrollView and an AdView. Callers get an instance from one of the two
 * inflate methods or by calling bind on a tree they already hold, and both inflate paths end in
 * bind. bind either finds every required id and builds the object, or throws at the first missing
 * one. The fields are final and set once, so an instance always describes exactly one inflated
 * tree and must be rebuilt if the layout is inflated again.
 */
package com.calrolix.qrandbarcodescanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.haipq.android.flagkit.FlagImageView;
import com.calrolix.qrandbarcodescanner.R;

/**
 * Holds no logic beyond lookup: each public field points into the same tree that getRoot returns,
 * so setting text, visibility or listeners through a field changes that tree directly.
 */
public final class ScanResultsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout; bind fills it only after the cast to ConstraintLayout has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is named after the id that bind looks up for it, so SendMail and SendMailIcon start
   * with a capital letter where the other fields do not.
   */
  @NonNull
  public final TextView SendMail;

  @NonNull
  public final ImageView SendMailIcon;

  /**
   * Typed as AdView rather than a plain View, so callers can load an ad on it without a cast.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView addPhoneContact;

  @NonNull
  public final ImageView addPhoneContactIcon;

  @NonNull
  public final TextView calendarEvent;

  @NonNull
  public final ImageView calendarEventIcon;

  /**
   * Icons and text labels are separate fields, so styling or a click listener set on one does not
   * reach the other.
   */
  @NonNull
  public final ImageView copyToBufferIcon;

  @NonNull
  public final TextView copyToBufferText;

  @NonNull
  public final ImageView copyWifiNameToBufferIcon;

  @NonNull
  public final TextView copyWifiNameToBufferText;

  @NonNull
  public final ImageView copyWifiPasswordToBufferIcon;

  @NonNull
  public final TextView copyWifiPasswordToBufferText;

  /**
   * The layout has two flag views and two name views (countryFlag/countryName and
   * countryFlag2/countryName2); they are independent fields, so updating one pair leaves the other
   * untouched.
   */
  @NonNull
  public final FlagImageView countryFlag;

  @NonNull
  public final FlagImageView countryFlag2;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView countryName2;

  @NonNull
  public final TextView countryTitle;

  /**
   * The id is spelled editDesctription, and bind looks it up as R.id.editDesctription, so code
   * must use that exact spelling.
   */
  @NonNull
  public final ImageView editDesctription;

  @NonNull
  public final TextView geoLocation;

  @NonNull
  public final ImageView geoLocationIcon;

  /**
   * linear1 is required like every other field, so removing it from the layout makes bind throw
   * even if no caller ever uses it.
   */
  @NonNull
  public final LinearLayout linear1;

  /**
   * The linearLayout* fields are LinearLayout containers; hiding one of them hides whatever the
   * layout places inside it, not just a single icon or label.
   */
  @NonNull
  public final LinearLayout linearLayoutAddPhoneContact;

  @NonNull
  public final LinearLayout linearLayoutCalendarEvent;

  @NonNull
  public final LinearLayout linearLayoutCopy;

  @NonNull
  public final LinearLayout linearLayoutCopyWifiName;

  @NonNull
  public final LinearLayout linearLayoutCopyWifiPassword;

  @NonNull
  public final LinearLayout linearLayoutGeoLocation;

  @NonNull
  public final LinearLayout linearLayoutOpenInBrowser;

  @NonNull
  public final LinearLayout linearLayoutPhoneCall;

  @NonNull
  public final LinearLayout linearLayoutSearchAmazon;

  @NonNull
  public final LinearLayout linearLayoutSearchEbay;

  @NonNull
  public final LinearLayout linearLayoutSearchGoogle;

  @NonNull
  public final LinearLayout linearLayoutSendMail;

  @NonNull
  public final LinearLayout linearLayoutWatchBarcode;

  @NonNull
  public final ImageView openInAmazonIcon;

  @NonNull
  public final TextView openInBrowser;

  @NonNull
  public final ImageView openInBrowserIcon;

  @NonNull
  public final ImageView openInEbayIcon;

  @NonNull
  public final TextView openinAmazonText;

  @NonNull
  public final TextView openinEbayText;

  @NonNull
  public final TextView phoneCall;

  @NonNull
  public final ImageView phoneCallIcon;

  /**
   * Date, format, notes and text each come as a value view and a second view with a Title or Descr
   * suffix; both halves must be present in the layout for bind to succeed.
   */
  @NonNull
  public final TextView scanDatetime;

  @NonNull
  public final TextView scanDatetimeTitle;

  @NonNull
  public final TextView scanFormat;

  @NonNull
  public final TextView scanFormatDescr;

  @NonNull
  public final TextView scanNotes;

  @NonNull
  public final TextView scanNotesDescr;

  @NonNull
  public final TextView scanText;

  @NonNull
  public final TextView scanTextDescr;

  /**
   * scrollView is a ScrollView found by id under the root, not the root itself; getRoot returns
   * the ConstraintLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView searchInternetIcon;

  @NonNull
  public final TextView searchInternetText;

  @NonNull
  public final TextView slash;

  @NonNull
  public final ImageView starChosen;

  @NonNull
  public final TextView viewBarcode;

  @NonNull
  public final ImageView viewBarcodeIcon;

  /**
   * Private, so instances come only from bind, which has already confirmed that every view is
   * present. Many parameters share a type (TextView, ImageView, LinearLayout), so an argument
   * swapped between two of them would still compile and would silently point a field at the wrong
   * view.
   */
  private ScanResultsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView SendMail,
      @NonNull ImageView SendMailIcon, @NonNull AdView adView, @NonNull TextView addPhoneContact,
      @NonNull ImageView addPhoneContactIcon, @NonNull TextView calendarEvent,
      @NonNull ImageView calendarEventIcon, @NonNull ImageView copyToBufferIcon,
      @NonNull TextView copyToBufferText, @NonNull ImageView copyWifiNameToBufferIcon,
      @NonNull TextView copyWifiNameToBufferText, @NonNull ImageView copyWifiPasswordToBufferIcon,
      @NonNull TextView copyWifiPasswordToBufferText, @NonNull FlagImageView countryFlag,
      @NonNull FlagImageView countryFlag2, @NonNull TextView countryName,
      @NonNull TextView countryName2, @NonNull TextView countryTitle,
      @NonNull ImageView editDesctription, @NonNull TextView geoLocation,
      @NonNull ImageView geoLocationIcon, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linearLayoutAddPhoneContact,
      @NonNull LinearLayout linearLayoutCalendarEvent, @NonNull LinearLayout linearLayoutCopy,
      @NonNull LinearLayout linearLayoutCopyWifiName,
      @NonNull LinearLayout linearLayoutCopyWifiPassword,
      @NonNull LinearLayout linearLayoutGeoLocation, @NonNull LinearLayout linearLayoutOpenInBrowser,
      @NonNull LinearLayout linearLayoutPhoneCall, @NonNull LinearLayout linearLayoutSearchAmazon,
      @NonNull LinearLayout linearLayoutSearchEbay, @NonNull LinearLayout linearLayoutSearchGoogle,
      @NonNull LinearLayout linearLayoutSendMail, @NonNull LinearLayout linearLayoutWatchBarcode,
      @NonNull ImageView openInAmazonIcon, @NonNull TextView openInBrowser,
      @NonNull ImageView openInBrowserIcon, @NonNull ImageView openInEbayIcon,
      @NonNull TextView openinAmazonText, @NonNull TextView openinEbayText,
      @NonNull TextView phoneCall, @NonNull ImageView phoneCallIcon, @NonNull TextView scanDatetime,
      @NonNull TextView scanDatetimeTitle, @NonNull TextView scanFormat,
      @NonNull TextView scanFormatDescr, @NonNull TextView scanNotes,
      @NonNull TextView scanNotesDescr, @NonNull TextView scanText,
      @NonNull TextView scanTextDescr, @NonNull ScrollView scrollView,
      @NonNull ImageView searchInternetIcon, @NonNull TextView searchInternetText,
      @NonNull TextView slash, @NonNull ImageView starChosen, @NonNull TextView viewBarcode,
      @NonNull ImageView viewBarcodeIcon) {
    // These are plain assignments with no checks; the non-null guarantee depends entirely on bind
    // breaking out before it reaches this constructor whenever a lookup returns null.
    this.rootView = rootView;
    this.SendMail = SendMail;
    this.SendMailIcon = SendMailIcon;
    this.adView = adView;
    this.addPhoneContact = addPhoneContact;
    this.addPhoneContactIcon = addPhoneContactIcon;
    this.calendarEvent = calendarEvent;
    this.calendarEventIcon = calendarEventIcon;
    this.copyToBufferIcon = copyToBufferIcon;
    this.copyToBufferText = copyToBufferText;
    this.copyWifiNameToBufferIcon = copyWifiNameToBufferIcon;
    this.copyWifiNameToBufferText = copyWifiNameToBufferText;
    this.copyWifiPasswordToBufferIcon = copyWifiPasswordToBufferIcon;
    this.copyWifiPasswordToBufferText = copyWifiPasswordToBufferText;
    this.countryFlag = countryFlag;
    this.countryFlag2 = countryFlag2;
    this.countryName = countryName;
    this.countryName2 = countryName2;
    this.countryTitle = countryTitle;
    this.editDesctription = editDesctription;
    this.geoLocation = geoLocation;
    this.geoLocationIcon = geoLocationIcon;
    this.linear1 = linear1;
    this.linearLayoutAddPhoneContact = linearLayoutAddPhoneContact;
    this.linearLayoutCalendarEvent = linearLayoutCalendarEvent;
    this.linearLayoutCopy = linearLayoutCopy;
    this.linearLayoutCopyWifiName = linearLayoutCopyWifiName;
    this.linearLayoutCopyWifiPassword = linearLayoutCopyWifiPassword;
    this.linearLayoutGeoLocation = linearLayoutGeoLocation;
    this.linearLayoutOpenInBrowser = linearLayoutOpenInBrowser;
    this.linearLayoutPhoneCall = linearLayoutPhoneCall;
    this.linearLayoutSearchAmazon = linearLayoutSearchAmazon;
    this.linearLayoutSearchEbay = linearLayoutSearchEbay;
    this.linearLayoutSearchGoogle = linearLayoutSearchGoogle;
    this.linearLayoutSendMail = linearLayoutSendMail;
    this.linearLayoutWatchBarcode = linearLayoutWatchBarcode;
    this.openInAmazonIcon = openInAmazonIcon;
    this.openInBrowser = openInBrowser;
    this.openInBrowserIcon = openInBrowserIcon;
    this.openInEbayIcon = openInEbayIcon;
    this.openinAmazonText = openinAmazonText;
    this.openinEbayText = openinEbayText;
    this.phoneCall = phoneCall;
    this.phoneCallIcon = phoneCallIcon;
    this.scanDatetime = scanDatetime;
    this.scanDatetimeTitle = scanDatetimeTitle;
    this.scanFormat = scanFormat;
    this.scanFormatDescr = scanFormatDescr;
    this.scanNotes = scanNotes;
    this.scanNotesDescr = scanNotesDescr;
    this.scanText = scanText;
    this.scanTextDescr = scanTextDescr;
    this.scrollView = scrollView;
    this.searchInternetIcon = searchInternetIcon;
    this.searchInternetText = searchInternetText;
    this.slash = slash;
    this.starChosen = starChosen;
    this.viewBarcode = viewBarcode;
    this.viewBarcodeIcon = viewBarcodeIcon;
  }

  /**
   * Returns the same ConstraintLayout on every call; this is the view to hand to the platform when
   * showing this layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach. Because the inflater has
   * no parent, it builds no LayoutParams from the root's layout_width and layout_height
   * attributes.
   */
  @NonNull
  public static ScanResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, parent must be non-null, because
   * this method attaches the view itself with parent.addView rather than leaving that to the
   * inflater.
   */
  @NonNull
  public static ScanResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attachToParent is true. With true, inflate would
    // return parent instead of the new root, and bind would then search and cast the wrong view.
    // Passing parent still lets the inflater build LayoutParams that suit it.
    View root = inflater.inflate(R.layout.scan_results, parent, false);
    // The root is added before bind runs, so a missing id throws after the tree is already
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share bind's checks, so an inflated layout that lacks an id fails here in
    // the same way as a direct bind call.
    return bind(root);
  }

  /**
   * Checks an existing tree against this layout: rootView must be a ConstraintLayout, and each
   * required id must resolve to a view of the declared type somewhere in rootView or below it.
   * Lookups run in a fixed order and stop at the first absent view, so only one missing id is
   * reported even if several are gone. A view with the right id but the wrong class fails at the
   * assignment with ClassCastException, not with the missing-id exception.
   */
  @NonNull
  public static ScanResultsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below with break,
    // while the success path returns from inside the block; code after the block runs only when a
    // lookup came back null.
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the id that failed.
      // For example, if SendMail and SendMailIcon exist but adView does not, id equals R.id.adView
      // when the block exits.
      id = R.id.SendMail;
      TextView SendMail = rootView.findViewById(id);
      if (SendMail == null) {
        break missingId;
      }

      id = R.id.SendMailIcon;
      ImageView SendMailIcon = rootView.findViewById(id);
      if (SendMailIcon == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.addPhoneContact;
      TextView addPhoneContact = rootView.findViewById(id);
      if (addPhoneContact == null) {
        break missingId;
      }

      id = R.id.addPhoneContactIcon;
      ImageView addPhoneContactIcon = rootView.findViewById(id);
      if (addPhoneContactIcon == null) {
        break missingId;
      }

      id = R.id.calendarEvent;
      TextView calendarEvent = rootView.findViewById(id);
      if (calendarEvent == null) {
        break missingId;
      }

      id = R.id.calendarEventIcon;
      ImageView calendarEventIcon = rootView.findViewById(id);
      if (calendarEventIcon == null) {
        break missingId;
      }

      id = R.id.copyToBufferIcon;
      ImageView copyToBufferIcon = rootView.findViewById(id);
      if (copyToBufferIcon == null) {
        break missingId;
      }

      id = R.id.copyToBufferText;
      TextView copyToBufferText = rootView.findViewById(id);
      if (copyToBufferText == null) {
        break missingId;
      }

      id = R.id.copyWifiNameToBufferIcon;
      ImageView copyWifiNameToBufferIcon = rootView.findViewById(id);
      if (copyWifiNameToBufferIcon == null) {
        break missingId;
      }

      id = R.id.copyWifiNameToBufferText;
      TextView copyWifiNameToBufferText = rootView.findViewById(id);
      if (copyWifiNameToBufferText == null) {
        break missingId;
      }

      id = R.id.copyWifiPasswordToBufferIcon;
      ImageView copyWifiPasswordToBufferIcon = rootView.findViewById(id);
      if (copyWifiPasswordToBufferIcon == null) {
        break missingId;
      }

      id = R.id.copyWifiPasswordToBufferText;
      TextView copyWifiPasswordToBufferText = rootView.findViewById(id);
      if (copyWifiPasswordToBufferText == null) {
        break missingId;
      }

      // From here the layout ids use underscores (country_flag) while the fields use camel case
      // (countryFlag), so search the layout by the id form, not the field name.
      id = R.id.country_flag;
      FlagImageView countryFlag = rootView.findViewById(id);
      if (countryFlag == null) {
        break missingId;
      }

      id = R.id.country_flag2;
      FlagImageView countryFlag2 = rootView.findViewById(id);
      if (countryFlag2 == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = rootView.findViewById(id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.country_name2;
      TextView countryName2 = rootView.findViewById(id);
      if (countryName2 == null) {
        break missingId;
      }

      id = R.id.country_title;
      TextView countryTitle = rootView.findViewById(id);
      if (countryTitle == null) {
        break missingId;
      }

      id = R.id.editDesctription;
      ImageView editDesctription = rootView.findViewById(id);
      if (editDesctription == null) {
        break missingId;
      }

      id = R.id.geoLocation;
      TextView geoLocation = rootView.findViewById(id);
      if (geoLocation == null) {
        break missingId;
      }

      id = R.id.geoLocationIcon;
      ImageView geoLocationIcon = rootView.findViewById(id);
      if (geoLocationIcon == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = rootView.findViewById(id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutAddPhoneContact;
      LinearLayout linearLayoutAddPhoneContact = rootView.findViewById(id);
      if (linearLayoutAddPhoneContact == null) {
        break missingId;
      }

      id = R.id.linearLayoutCalendarEvent;
      LinearLayout linearLayoutCalendarEvent = rootView.findViewById(id);
      if (linearLayoutCalendarEvent == null) {
        break missingId;
      }

      id = R.id.linearLayoutCopy;
      LinearLayout linearLayoutCopy = rootView.findViewById(id);
      if (linearLayoutCopy == null) {
        break missingId;
      }

      id = R.id.linearLayoutCopyWifiName;
      LinearLayout linearLayoutCopyWifiName = rootView.findViewById(id);
      if (linearLayoutCopyWifiName == null) {
        break missingId;
      }

      id = R.id.linearLayoutCopyWifiPassword;
      LinearLayout linearLayoutCopyWifiPassword = rootView.findViewById(id);
      if (linearLayoutCopyWifiPassword == null) {
        break missingId;
      }

      id = R.id.linearLayoutGeoLocation;
      LinearLayout linearLayoutGeoLocation = rootView.findViewById(id);
      if (linearLayoutGeoLocation == null) {
        break missingId;
      }

      id = R.id.linearLayoutOpenInBrowser;
      LinearLayout linearLayoutOpenInBrowser = rootView.findViewById(id);
      if (linearLayoutOpenInBrowser == null) {
        break missingId;
      }

      id = R.id.linearLayoutPhoneCall;
      LinearLayout linearLayoutPhoneCall = rootView.findViewById(id);
      if (linearLayoutPhoneCall == null) {
        break missingId;
      }

      id = R.id.linearLayoutSearchAmazon;
      LinearLayout linearLayoutSearchAmazon = rootView.findViewById(id);
      if (linearLayoutSearchAmazon == null) {
        break missingId;
      }

      id = R.id.linearLayoutSearchEbay;
      LinearLayout linearLayoutSearchEbay = rootView.findViewById(id);
      if (linearLayoutSearchEbay == null) {
        break missingId;
      }

      id = R.id.linearLayoutSearchGoogle;
      LinearLayout linearLayoutSearchGoogle = rootView.findViewById(id);
      if (linearLayoutSearchGoogle == null) {
        break missingId;
      }

      id = R.id.linearLayoutSendMail;
      LinearLayout linearLayoutSendMail = rootView.findViewById(id);
      if (linearLayoutSendMail == null) {
        break missingId;
      }

      id = R.id.linearLayoutWatchBarcode;
      LinearLayout linearLayoutWatchBarcode = rootView.findViewById(id);
      if (linearLayoutWatchBarcode == null) {
        break missingId;
      }

      id = R.id.openInAmazonIcon;
      ImageView openInAmazonIcon = rootView.findViewById(id);
      if (openInAmazonIcon == null) {
        break missingId;
      }

      id = R.id.openInBrowser;
      TextView openInBrowser = rootView.findViewById(id);
      if (openInBrowser == null) {
        break missingId;
      }

      id = R.id.openInBrowserIcon;
      ImageView openInBrowserIcon = rootView.findViewById(id);
      if (openInBrowserIcon == null) {
        break missingId;
      }

      id = R.id.openInEbayIcon;
      ImageView openInEbayIcon = rootView.findViewById(id);
      if (openInEbayIcon == null) {
        break missingId;
      }

      id = R.id.openinAmazonText;
      TextView openinAmazonText = rootView.findViewById(id);
      if (openinAmazonText == null) {
        break missingId;
      }

      id = R.id.openinEbayText;
      TextView openinEbayText = rootView.findViewById(id);
      if (openinEbayText == null) {
        break missingId;
      }

      id = R.id.phoneCall;
      TextView phoneCall = rootView.findViewById(id);
      if (phoneCall == null) {
        break missingId;
      }

      id = R.id.phoneCallIcon;
      ImageView phoneCallIcon = rootView.findViewById(id);
      if (phoneCallIcon == null) {
        break missingId;
      }

      // scan_datetime and scan_datetime_title follow the same underscore-to-camel-case mapping as
      // the country ids.
      id = R.id.scan_datetime;
      TextView scanDatetime = rootView.findViewById(id);
      if (scanDatetime == null) {
        break missingId;
      }

      id = R.id.scan_datetime_title;
      TextView scanDatetimeTitle = rootView.findViewById(id);
      if (scanDatetimeTitle == null) {
        break missingId;
      }

      // The lookup order only decides which id is reported when several are missing; it does not
      // affect the built object.
      id = R.id.scanFormat;
      TextView scanFormat = rootView.findViewById(id);
      if (scanFormat == null) {
        break missingId;
      }

      id = R.id.scanFormatDescr;
      TextView scanFormatDescr = rootView.findViewById(id);
      if (scanFormatDescr == null) {
        break missingId;
      }

      id = R.id.scanNotes;
      TextView scanNotes = rootView.findViewById(id);
      if (scanNotes == null) {
        break missingId;
      }

      id = R.id.scanNotesDescr;
      TextView scanNotesDescr = rootView.findViewById(id);
      if (scanNotesDescr == null) {
        break missingId;
      }

      id = R.id.scanText;
      TextView scanText = rootView.findViewById(id);
      if (scanText == null) {
        break missingId;
      }

      id = R.id.scanTextDescr;
      TextView scanTextDescr = rootView.findViewById(id);
      if (scanTextDescr == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchInternetIcon;
      ImageView searchInternetIcon = rootView.findViewById(id);
      if (searchInternetIcon == null) {
        break missingId;
      }

      id = R.id.searchInternetText;
      TextView searchInternetText = rootView.findViewById(id);
      if (searchInternetText == null) {
        break missingId;
      }

      id = R.id.slash;
      TextView slash = rootView.findViewById(id);
      if (slash == null) {
        break missingId;
      }

      id = R.id.starChosen;
      ImageView starChosen = rootView.findViewById(id);
      if (starChosen == null) {
        break missingId;
      }

      id = R.id.viewBarcode;
      TextView viewBarcode = rootView.findViewById(id);
      if (viewBarcode == null) {
        break missingId;
      }

      id = R.id.viewBarcodeIcon;
      ImageView viewBarcodeIcon = rootView.findViewById(id);
      if (viewBarcodeIcon == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded; if rootView is some other view type,
      // it throws ClassCastException here instead of the missing-id exception.
      return new ScanResultsBinding((ConstraintLayout) rootView, SendMail, SendMailIcon, adView,
          addPhoneContact, addPhoneContactIcon, calendarEvent, calendarEventIcon, copyToBufferIcon,
          copyToBufferText, copyWifiNameToBufferIcon, copyWifiNameToBufferText,
          copyWifiPasswordToBufferIcon, copyWifiPasswordToBufferText, countryFlag, countryFlag2,
          countryName, countryName2, countryTitle, editDesctription, geoLocation, geoLocationIcon,
          linear1, linearLayoutAddPhoneContact, linearLayoutCalendarEvent, linearLayoutCopy,
          linearLayoutCopyWifiName, linearLayoutCopyWifiPassword, linearLayoutGeoLocation,
          linearLayoutOpenInBrowser, linearLayoutPhoneCall, linearLayoutSearchAmazon,
          linearLayoutSearchEbay, linearLayoutSearchGoogle, linearLayoutSendMail,
          linearLayoutWatchBarcode, openInAmazonIcon, openInBrowser, openInBrowserIcon,
          openInEbayIcon, openinAmazonText, openinEbayText, phoneCall, phoneCallIcon, scanDatetime,
          scanDatetimeTitle, scanFormat, scanFormatDescr, scanNotes, scanNotesDescr, scanText,
          scanTextDescr, scrollView, searchInternetIcon, searchInternetText, slash, starChosen,
          viewBarcode, viewBarcodeIcon);
    }
    // getResourceName gives the full form, e.g. com.calrolix.qrandbarcodescanner:id/scanText, so
    // the message names the exact id that was missing from the inflated tree.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind and of both inflate
    // methods true, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
