/*
 * Shows the about page and, when its developed text is tapped, opens the address held in the
 * string resource web in whatever app handles viewing it. MainPagerAdapter hands out the one
 * shared instance of this fragment for page 3.
 */
package com.bravenex.apps.myservice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AboutFragment extends Fragment implements View.OnClickListener   {
    private TextView developedView;

    /**
     * Created once when the class loads, and getInstance returns this same object on every call.
     */
    private static AboutFragment instance = new AboutFragment();

    public static AboutFragment getInstance(){
        return instance;
    }


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_about, container, false);

        developedView = (TextView) root.findViewById(R.id.developed);
        // The fragment handles this tap itself, in onClick.
        developedView.setOnClickListener(this);
        return root;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }



    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(getString(R.string.web)));
        // NEW_TASK starts the viewing activity in its own task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(i);
    }
}
