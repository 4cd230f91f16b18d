/*
 * Holds typed references to the views of an order-tracking layout under a ConstraintLayout root.
 * These include headers and values for the tracking id, destination, pin and last status, two
 * dividers, a group, a close image, a progress bar and a track container. inflate() builds the
 * tree and passes its root to bind(), which looks up twenty-two children by id in a fixed order.
 * bind() either returns a filled instance or throws, naming the first id it could not find.
 * Instances never change after construction, and trackView is the same object as layTrackView.
 */
package app.binding;

import com.torvador.app.R;

public final class TrackOrderBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final com.torvador.widget.CPTextView destination;

  public final com.torvador.widget.CPTextView destinationHeader;

  public final com.torvador.widget.CPTextView destinationPin;

  public final com.torvador.widget.CPTextView destinationPinHeader;

  /**
   * A plain View with no cast, as is divider1, so any view type under that id is accepted.
   */
  public final android.view.View divider;

  public final android.view.View divider1;

  public final android.widget.FrameLayout frameLayout;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so changing it can
   * show or hide several of these fields at once.
   */
  public final androidx.constraintlayout.widget.Group group;

  public final com.torvador.widget.CPTextView header;

  public final android.widget.ImageView imgCross;

  public final com.torvador.widget.CPTextView lastStatus;

  public final com.torvador.widget.CPTextView lastStatusDate;

  public final com.torvador.widget.CPTextView lastStatusDateHeader;

  public final com.torvador.widget.CPTextView lastStatusHeader;

  public final android.widget.LinearLayout layTrackView;

  /**
   * Looked up under the id progressBar; the search runs only beneath this layout's root, so the
   * view found belongs to this layout alone.
   */
  public final androidx.core.widget.ContentLoadingProgressBar progressBar;

  public final com.torvador.widget.CPTextView shipmentDetailsHeader;

  public final com.torvador.widget.CPTextView shipmentStatusHeader;

  public final com.torvador.widget.CPTextView trackingId;

  public final com.torvador.widget.CPTextView trackingIdHeader;

  public final com.torvador.widget.CPTextView trackingLinkHeader;

  public final com.torvador.widget.CPTextView trackingLinkHeaderBlue;

  // The track order screen reads this layout under the name of its role.
  public final android.widget.LinearLayout trackView;

  /**
   * Arguments are stored as given with no checks. bind() passes them in this same order, which
   * matches the field order, so a new view must take the same position in the fields, the
   * parameters and the call in bind().
   */
  public TrackOrderBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
      com.torvador.widget.CPTextView destination,
      com.torvador.widget.CPTextView destinationHeader,
      com.torvador.widget.CPTextView destinationPin,
      com.torvador.widget.CPTextView destinationPinHeader,
      android.view.View divider,
      android.view.View divider1,
      android.widget.FrameLayout frameLayout,
      androidx.constraintlayout.widget.Group group,
      com.torvador.widget.CPTextView header,
      android.widget.ImageView imgCross,
      com.torvador.widget.CPTextView lastStatus,
      com.torvador.widget.CPTextView lastStatusDate,
      com.torvador.widget.CPTextView lastStatusDateHeader,
      com.torvador.widget.CPTextView lastStatusHeader,
      android.widget.LinearLayout layTrackView,
      androidx.core.widget.ContentLoadingProgressBar progressBar,
      com.torvador.widget.CPTextView shipmentDetailsHeader,
      com.torvador.widget.CPTextView shipmentStatusHeader,
      com.torvador.widget.CPTextView trackingId,
      com.torvador.widget.CPTextView trackingIdHeader,
      com.torvador.widget.CPTextView trackingLinkHeader,
      com.torvador.widget.CPTextView trackingLinkHeaderBlue) {
    this.rootView = rootView;
    this.destination = destination;
    this.destinationHeader = destinationHeader;
    this.destinationPin = destinationPin;
    this.destinationPinHeader = destinationPinHeader;
    this.divider = divider;
    this.divider1 = divider1;
    this.frameLayout = frameLayout;
    this.group = group;
    this.header = header;
    this.imgCross = imgCross;
    this.lastStatus = lastStatus;
    this.lastStatusDate = lastStatusDate;
    this.lastStatusDateHeader = lastStatusDateHeader;
    this.lastStatusHeader = lastStatusHeader;
    this.layTrackView = layTrackView;
    this.progressBar = progressBar;
    this.shipmentDetailsHeader = shipmentDetailsHeader;
    this.shipmentStatusHeader = shipmentStatusHeader;
    this.trackingId = trackingId;
    this.trackingIdHeader = trackingIdHeader;
    this.trackingLinkHeader = trackingLinkHeader;
    this.trackingLinkHeaderBlue = trackingLinkHeaderBlue;
    this.trackView = this.layTrackView;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, for callers that place the root themselves.
   */
  public static TrackOrderBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true calls addView on parent, so it needs a non-null parent.
   */
  public static TrackOrderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root, which bind()
    // expects; with attach true it would return the parent instead.
    android.view.View root = inflater.inflate(R.layout.track_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from top to bottom and stop at the first null, so when several views are absent
   * only the earliest is named. findChildViewById searches beneath the root, never the root
   * itself.
   */
  public static TrackOrderBinding bind(android.view.View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.destination;
      // Each cast throws ClassCastException when a view with the id exists but has another type,
      // and that failure does not produce the missing-view message.
      com.torvador.widget.CPTextView destination = (com.torvador.widget.CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.destination);
      if (destination == null) {
        break missingId;
      }

      id = R.id.destination_header;
      com.torvador.widget.CPTextView destinationHeader = (com.torvador.widget.CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.destination_header);
      if (destinationHeader == null) {
        break missingId;
      }

      id = R.id.destination_pin;
      com.torvador.widget.CPTextView destinationPin = (com.torvador.widget.CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.destination_pin);
      if (destinationPin == null) {
        break missingId;
      }

      id = R.id.destination_pin_header;
      com.torvador.widget.CPTextView destinationPinHeader = (com.torvador.widget.CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.destination_pin_header);
      if (destinationPinHeader == null) {
        break missingId;
      }

      id = R.id.divider;
      android.view.View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      android.view.View divider1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.divider1);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      android.widget.FrameLayout frameLayout = (android.widget.FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.frame_layout);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.group;
      // Found like any other child even though a Group draws nothing itself, so a layout without
      // it fails the bind too.
      androidx.constraintlayout.widget.Group group = (androidx.constraintlayout.widget.Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.group);
      if (group == null) {
        break missingId;
      }

      id = R.id.header;
      com.torvador.widget.CPTextView header = (com.torvador.widget.CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_cross;
      android.widget.ImageView imgCross = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.img_cross);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.last_status;
      com.torvador.widget.CPTextView lastStatus = (com.torvador.widget.CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.last_status);
      if (lastStatus == null) {
        break missingId;
      }

      id = R.id.last_status_date;
      com.torvador.widget.CPTextView lastStatusDate = (com.torvador.widget.CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.last_status_date);
      if (lastStatusDate == null) {
        break missingId;
      }

      id = R.id.last_status_date_header;
      com.torvador.widget.CPTextView lastStatusDateHeader = (com.torvador.widget.CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.last_status_date_header);
      if (lastStatusDateHeader == null) {
        break missingId;
      }

      id = R.id.last_status_header;
      com.torvador.widget.CPTextView lastStatusHeader = (com.torvador.widget.CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.last_status_header);
      if (lastStatusHeader == null) {
        break missingId;
      }

      id = R.id.lay_track_view;
      // The track container is required like every other child, so a layout without it cannot be
      // bound.
      android.widget.LinearLayout layTrackView = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.lay_track_view);
      if (layTrackView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      androidx.core.widget.ContentLoadingProgressBar progressBar = (androidx.core.widget.ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shipment_details_header;
      com.torvador.widget.CPTextView shipmentDetailsHeader = (com.torvador.widget.CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.shipment_details_header);
      if (shipmentDetailsHeader == null) {
        break missingId;
      }

      id = R.id.shipment_status_header;
      com.torvador.widget.CPTextView shipmentStatusHeader = (com.torvador.widget.CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.shipment_status_header);
      if (shipmentStatusHeader == null) {
        break missingId;
      }

      id = R.id.tracking_id;
      com.torvador.widget.CPTextView trackingId = (com.torvador.widget.CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tracking_id);
      if (trackingId == null) {
        break missingId;
      }

      // The R.id names for the tracking id header and the two link headers below carry a double
      // underscore while their fields do not, so renaming one of these ids in the layout means
      // updating the reference here.
      id = R.id.tracking_id__header;
      com.torvador.widget.CPTextView trackingIdHeader = (com.torvador.widget.CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tracking_id__header);
      if (trackingIdHeader == null) {
        break missingId;
      }

      id = R.id.tracking_link__header;
      com.torvador.widget.CPTextView trackingLinkHeader = (com.torvador.widget.CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tracking_link__header);
      if (trackingLinkHeader == null) {
        break missingId;
      }

      id = R.id.tracking_link__header_blue;
      com.torvador.widget.CPTextView trackingLinkHeaderBlue = (com.torvador.widget.CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tracking_link__header_blue);
      if (trackingLinkHeaderBlue == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout top view and throws ClassCastException
      // otherwise.
      return new TrackOrderBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, destination,
          destinationHeader, destinationPin, destinationPinHeader, divider, divider1, frameLayout,
          group, header, imgCross, lastStatus, lastStatusDate, lastStatusDateHeader, lastStatusHeader,
          layTrackView, progressBar, shipmentDetailsHeader, shipmentStatusHeader, trackingId,
          trackingIdHeader, trackingLinkHeader, trackingLinkHeaderBlue);
    }
    // Reached only through a break, when id holds the lookup that returned null, so the message
    // carries that id's full resource name, for example the progress bar's when it is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
