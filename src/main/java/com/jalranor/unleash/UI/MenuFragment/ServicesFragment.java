/*
 * Shows five pet services in a two-column grid and, when one is tapped, passes its name to the
 * host activity through MainPageLoadCommunicator.loadPage. onCreateView fills two parallel lists
 * of names and image ids. onResume builds the adapter from them, swaps in a new item touch
 * listener and sets Constants.pageType to 1. The host activity must implement
 * MainPageLoadCommunicator, or the cast in onActivityCreated throws a ClassCastException.
 */
package com.jalranor.unleash.UI.MenuFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalranor.unleash.R;
import com.jalranor.unleash.UI.Adapter.ServicesListingAdapter;
import com.jalranor.unleash.UI.Communicator.MainPageLoadCommunicator;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.RecyclerItemClickListener;

import java.util.ArrayList;

public class ServicesFragment extends Fragment {
    ListView lv_service;
    View view;
    RecyclerView recyclerView;
    ArrayList<String> serviceName = new ArrayList<>();
    ArrayList<Integer> serviceImg = new ArrayList<>();

    MainPageLoadCommunicator mainPageLoadCommunicator;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity is cast once here and kept for the tap handler.
        mainPageLoadCommunicator = (MainPageLoadCommunicator) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_service, container, false);

        lv_service = (ListView) view.findViewById(R.id.lv_service);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_service);
        // Two columns lay out the five services in rows of two, two and one.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Names and images are matched by index, so both lists must be added in the same order.
        // A view made again starts them afresh.
        serviceName.clear();
        serviceImg.clear();
        serviceName.add(getString(R.string.pet_clinic));
        serviceName.add(getString(R.string.food_delivery));
        serviceName.add(getString(R.string.pet_boarding));
        serviceName.add(getString(R.string.pet_transport));
        serviceName.add(getString(R.string.pet_training));

        serviceImg.add(R.mipmap.ser_clinic);
        serviceImg.add(R.mipmap.ser_food);
        serviceImg.add(R.mipmap.ser_board);
        serviceImg.add(R.mipmap.ser_relocation);
        serviceImg.add(R.mipmap.ser_training);
        return view;
    }

    RecyclerItemClickListener itemClickListener;

    @Override
    public void onResume() {
        super.onResume();
        recyclerView.setAdapter(null);
        // A new adapter is built on each resume from the lists filled in onCreateView.
        recyclerView.setAdapter(new ServicesListingAdapter(serviceName, serviceImg, getActivity()));
        // The last resume's touch listener goes, so one tap calls loadPage once.
        recyclerView.removeOnItemTouchListener(itemClickListener);
        itemClickListener = new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes serviceName in the same order as the adapter's items, and the
                // service name is what loadPage receives.
                mainPageLoadCommunicator.loadPage(serviceName.get(position));
            }
        });
        recyclerView.addOnItemTouchListener(itemClickListener);
        // pageType is a shared static value, set to 1 every time this screen resumes.
        Constants.pageType = 1;
    }
}
