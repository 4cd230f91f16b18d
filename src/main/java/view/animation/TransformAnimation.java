/*
 * Applies alpha, rotation, scale and translation to a View by attaching a zero-duration,
 * fill-after Animation whose applyTransformation writes the stored values into each drawing
 * Transformation. getInstance keeps one instance per view in a weak map and replaces it when the
 * view's current animation is something else. Each geometry setter records the view's transformed
 * bounds before the change, stores the new value, then invalidates the union of the old and new
 * bounds in the parent so that both areas redraw. computeMatrix derives the matrix from the
 * current fields and is shared by drawing and by the bounds computation.
 */
package view.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class TransformAnimation extends Animation {

	/**
	 * True when the SDK level, parsed from the Build.VERSION.SDK string, is below Honeycomb.
	 */
	public static final boolean isLegacySdk = Integer.valueOf(Build.VERSION.SDK).intValue() < Build.VERSION_CODES.HONEYCOMB;
	/**
	 * Views are weak keys, and each value holds its view only through a WeakReference, so an entry
	 * does not keep its own key alive.
	 */
	public static final WeakHashMap<View, TransformAnimation> instances = new WeakHashMap<View, TransformAnimation>();

	/**
	 * Shared Camera used for the 3D rotations; computeMatrix saves and restores its state around
	 * each use.
	 */
	public final Camera camera = new Camera();
	public final WeakReference<View> viewRef;

	public float alpha = 1;
	public float pivotX;
	public float pivotY;
	public float rotationX;
	public float rotationY;
	public float rotationZ;
	public float scaleX = 1;
	public float scaleY = 1;
	public float translationX;
	public float translationY;

	/**
	 * False until a pivot setter runs, and until then the view centre is the pivot. After
	 * setPivotX(10) alone, the pivot becomes (10, 0), not (10, h/2), because pivotY keeps its
	 * default of 0.
	 */
	public boolean hasPivot;
	/**
	 * Parent-space bounds captured before a change; dirtyBounds receives the bounds after it.
	 */
	public final RectF previousBounds = new RectF();
	public final RectF dirtyBounds = new RectF();

	public final Matrix matrix = new Matrix();

	/**
	 * A duration of 0 with fill-after keeps the transformation applied after the animation ends.
	 * Attaching it with setAnimation is what getInstance later compares against.
	 */
	public TransformAnimation(final View view) {
		setDuration(0);
		setFillAfter(true);
		view.setAnimation(this);
		viewRef = new WeakReference<View>(view);
	}

	public float getAlpha() { 
		return alpha; 
	}
	public float getPivotX() { 
		return pivotX; 
	}
	public float getPivotY() { 
		return pivotY; 
	}
	public float getRotationX() {
		return rotationX; 
	}
	public float getRotationY() { 
		return rotationY; 
	}
	public float getRotationZ() {
		return rotationZ; 
	}
	public float getScaleX() { 
		return scaleX; 
	}
	public float getScaleY() { 
		return scaleY; 
	}
	public float getTranslationX() { 
		return translationX; 
	}
	public float getTranslationY() { 
		return translationY; 
	}

	public static TransformAnimation getInstance(final View view) {
		TransformAnimation instance = instances.get(view);
		// If another animation has replaced this one on the view, a fresh instance with default
		// values is created, and the earlier transform values are dropped.
		if (instance == null || instance != view.getAnimation()) {
			instance = new TransformAnimation(view);
			instances.put(view, instance);
		}
		return instance;
	}

	public void setAlpha(final float alpha) {
		// Alpha does not move the view's bounds, so only the view itself is invalidated.
		if (this.alpha != alpha) {
			this.alpha = alpha;
			final View view = viewRef.get();
			if (view != null) {
				view.invalidate();
			}
		}
	}
	public void setPivotX(final float pivotX) {
		// The first pivot call always runs, even for a value equal to the current field, because
		// it switches from the centre pivot to an explicit one.
		if (!hasPivot || this.pivotX != pivotX) {
			saveBounds();
			hasPivot = true;
			this.pivotX = pivotX;
			invalidateBounds();
		}
	}
	public void setPivotY(final float pivotY) {
		if (!hasPivot || this.pivotY != pivotY) {
			saveBounds();
			hasPivot = true;
			this.pivotY = pivotY;
			invalidateBounds();
		}
	}
	public void setRotationX(final float rotationX) {
		if (this.rotationX != rotationX) {
			saveBounds();
			this.rotationX = rotationX;
			invalidateBounds();
		}
	}
	public void setRotationY(final float rotationY) {
		if (this.rotationY != rotationY) {
			saveBounds();
			this.rotationY = rotationY;
			invalidateBounds();
		}
	}
	public void setRotationZ(final float rotationZ) {
		if (this.rotationZ != rotationZ) {
			saveBounds();
			this.rotationZ = rotationZ;
			invalidateBounds();
		}
	}
	public void setScaleX(final float scaleX) {
		if (this.scaleX != scaleX) {
			saveBounds();
			this.scaleX = scaleX;
			invalidateBounds();
		}
	}
	public void setScaleY(final float scaleY) {
		if (this.scaleY != scaleY) {
			saveBounds();
			this.scaleY = scaleY;
			invalidateBounds();
		}
	}
	public void setTranslationX(final float translationX) {
		if (this.translationX != translationX) {
			saveBounds();
			this.translationX = translationX;
			invalidateBounds();
		}
	}
	public void setTranslationY(final float translationY) {
		if (this.translationY != translationY) {
			saveBounds();
			this.translationY = translationY;
			invalidateBounds();
		}
	}

	public float getX() {
		final View view = viewRef.get();
		// Layout left plus translationX, or 0 once the view has been collected.
		return view == null ? 0 : view.getLeft() + translationX;
	}
	public void setX(final float x) {
		final View view = viewRef.get();
		if (view != null) {
			// Converts an absolute x into a translation; for example, with left 100 and x 150,
			// translationX becomes 50.
			setTranslationX(x - view.getLeft());
		}
	}
	public float getY() {
		final View view = viewRef.get();
		return view == null ? 0 : view.getTop() + translationY;
	}
	public void setY(final float y) {
		final View view = viewRef.get();
		if (view != null) {
			setTranslationY(y - view.getTop());
		}
	}

	public final void saveBounds() {
		final View view = viewRef.get();
		if (view != null) {
			computeBounds(previousBounds, view);
		}
	}

	/**
	 * Maps the view's own rectangle through the current matrix, then offsets it by left and top
	 * into parent coordinates.
	 */
	public final void computeBounds(final RectF rect, final View view) {
		rect.set(0, 0, view.getWidth(), view.getHeight());
		final Matrix m = matrix;
		m.reset();
		computeMatrix(m, view);
		m.mapRect(rect);
		rect.offset(view.getLeft(), view.getTop());
		// Keep left/top as the smaller edges after a flipping transform
		if (rect.right < rect.left) {
			final float tmp = rect.right;
			rect.right = rect.left;
			rect.left = tmp;
		}
		if (rect.bottom < rect.top) {
			final float tmp = rect.bottom;
			rect.bottom = rect.top;
			rect.top = tmp;
		}
	}

	public final void invalidateBounds() {
		final View view = viewRef.get();
		// Without a live view or a parent there is nothing to invalidate.
		if (view == null || view.getParent() == null) {
			return;
		}
		computeBounds(dirtyBounds, view);
		dirtyBounds.union(previousBounds);
		((View) view.getParent()).invalidate((int) Math.floor(dirtyBounds.left), (int) Math.floor(dirtyBounds.top),
				(int) Math.ceil(dirtyBounds.right), (int) Math.ceil(dirtyBounds.bottom));
	}

	// Rotation and scale around the pivot (view centre by default), then translation
	public final void computeMatrix(final Matrix m, final View view) {

		final float w = view.getWidth();
		final float h = view.getHeight();
		final float px = hasPivot ? pivotX : w / 2.0F;
		final float py = hasPivot ? pivotY : h / 2.0F;
		final float rx = rotationX;
		final float ry = rotationY;
		final float rz = rotationZ;

		if (rx != 0 || ry != 0 || rz != 0) {
			final Camera cam = camera;
			cam.save();
			cam.rotateX(rx);
			cam.rotateY(ry);
			cam.rotateZ(-rz);
			cam.getMatrix(m);
			cam.restore();
			// Translating by minus the pivot before the camera matrix and back afterwards makes
			// the rotation turn about the pivot.
			m.preTranslate(-px, -py);
			m.postTranslate(px, py);
		}

		final float sx = scaleX;
		final float sy = scaleY;
		if (sx != 1 || sy != 1) {
			m.postScale(sx, sy);
			// Keeps the pivot fixed while scaling. With w 100, px 50 and sx 2, the scale moves x
			// 50 to 100, and the shift of -(0.5)*(200-100) = -50 brings it back to 50.
			m.postTranslate(-(px / w) * (sx * w - w), -(py / h) * (sy * h - h));
		}

		// Translation is applied last, so it is in unscaled pixels and is not rotated.
		m.postTranslate(translationX, translationY);
	}

	@Override
	public void applyTransformation(final float time, final Transformation trans) {
		final View view = viewRef.get();
		if (view != null) {
			trans.setAlpha(alpha);
			computeMatrix(trans.getMatrix(), view);
		}
	}

	public int getScrollX() {
		final View view = viewRef.get();
		// Returns 0 once the view has been collected.
		return view == null ? 0 : view.getScrollX();
	}

	public int getScrollY() {
		final View view = viewRef.get();
		return view == null ? 0 : view.getScrollY();
	}
}
