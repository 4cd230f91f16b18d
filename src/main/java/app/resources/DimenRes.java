package app.resources;

import com.torvador.app.R;

/** The dimension ids that the live classes' views read, under the names they use. */
public final class DimenRes {
	public static final int height_35 = R.dimen.height_35;
	public static final int margin_12 = R.dimen.margin_12;

	private DimenRes() {
	}
}
