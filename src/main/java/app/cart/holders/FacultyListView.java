/*
 * Vertical block that inflates a title and a RecyclerView into itself; setFaculties then fills the
 * list as a two-column grid of faculty entries, or hides the whole block when there are none.
 */
package app.cart.holders;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.model.FacultiesData;
import com.torvador.utils.Utils;
import app.cart.ui.FacultiesAdapter;

import java.util.ArrayList;

public class FacultyListView extends LinearLayout{

	public BaseActivity activity;
	public TextView titleView;
	public RecyclerView teacherList;
	public FacultiesAdapter facultyAdapter;

	public FacultyListView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	public final void initViews() {
		setOrientation(LinearLayout.VERTICAL);
		// The layout is inflated with this view as parent, so its children are attached here and
		// the findViewById calls below can find them.
		Utils.getLayoutInflater(getActivity()).inflate(R.layout.who_will_teach_main_view, this);
		titleView = findViewById(R.id.tv_title);
		teacherList = findViewById(R.id.teacher_view);
	}

	private BaseActivity getActivity() {
		return activity;
	}


	public void setFaculties(String title, ArrayList<FacultiesData> facultiesList) {
		// A null or empty list only sets the block to GONE; title, adapter and layout manager stay
		// as they were.
		if(facultiesList != null && !facultiesList.isEmpty()) {
			facultyAdapter = new FacultiesAdapter(facultiesList);
			teacherList.setAdapter(facultyAdapter);
			teacherList.setLayoutManager(new GridLayoutManager(activity, 2));
			titleView.setText(title);
		}
		else
			setVisibility(GONE);
	}
}
