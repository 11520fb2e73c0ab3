/*
 * Shows a swipeable gallery of pictures, one PictureFragment for each string in the list given to
 * newInstance, opened at a chosen start index. newInstance packs the list and the start index into
 * the arguments Bundle, and onCreate reads them back. initView uses them to fill the "current /
 * total" counter, build the pager adapter and move to the start page. A page-change listener keeps
 * the current-page counter in step with swipes, and a click on the pager finishes the hosting
 * activity.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseFragment;

import java.util.ArrayList;

public class PicturePagerFragment extends BaseFragment {
    @BindView(R.id.vpPics)
    ViewPager vpPics;

    @BindView(R.id.tvCurrentPage)
    TextView tvCurrentPage;

    @BindView(R.id.tvSumPage)
    TextView tvSumPage;

    private ArrayList<String> pics;
    private int position;
    /**
     * Argument keys are prefixed with the class's simple name, for example
     * "PicturePagerFragmentEXTRA_PICS", so newInstance and onCreate read and write the same keys.
     */
    public static final String extraPics=PicturePagerFragment.class.getSimpleName()+"EXTRA_PICS";
    public static final String extraPosition=PicturePagerFragment.class.getSimpleName()+"EXTRA_POSITION";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("图片查看");
        // getArguments() is only filled when the fragment was built through newInstance. The list
        // and the zero-based start index read here are used later by initView.
        pics = getArguments().getStringArrayList(extraPics);
        position = getArguments().getInt(extraPosition);
    }


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_picture_pager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The index is zero-based but shown one-based, so start index 2 with 5 pictures shows "3"
        // over "5". The expression is evaluated left to right, giving (2+1)+"" = "3". The String
        // result selects the CharSequence overload of setText rather than the resource-id one.
        tvCurrentPage.setText(position + 1 + "");
        tvSumPage.setText(pics.size()+"");
        vpPics.setOffscreenPageLimit(0);
        FragmentManager fm=getActivity().getSupportFragmentManager();
        vpPics.setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                // This parameter hides the field of the same name: it is the page the pager asks
                // for, not the start index.
                return PictureFragment.newInstance(pics.get(position));
            }

            @Override
            public int getCount() {
                return pics.size();
            }
        });
        vpPics.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same one-based conversion as initView. The total counter is left alone
                // because the list does not change while the fragment is shown.
                tvCurrentPage.setText(position + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpPics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();

            }
        });
        // The start page is selected only after the adapter is set, because the pager has no pages
        // before that.
        vpPics.setCurrentItem(position);
    }

    public static PicturePagerFragment newInstance(ArrayList<String> pics,int currentPosition){
        Bundle args=new Bundle();
        args.putStringArrayList(extraPics, pics);
        args.putInt(extraPosition, currentPosition);
        PicturePagerFragment fragment=new PicturePagerFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
