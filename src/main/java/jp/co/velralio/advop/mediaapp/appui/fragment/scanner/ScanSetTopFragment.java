/*
 * Builds the scan settings top screen by filling one container with numbered MainPanelFragment
 * child panels. onCreateView inflates the layout and keeps its ScrollView. onActivityCreated then
 * reads the ScanSettingDataHolder from the application's scan facade and adds panels through a
 * series of child fragment transactions. Which panels appear, and in what order, depends on
 * whether the holder reports a wide machine and on which options its lists offer. Transactions run
 * in commit order, so the on-screen panel order follows the order of the code.
 * scrollChangeToDispSpreadCard scrolls that view and relies on onCreateView having run.
 */
package jp.co.velralio.advop.mediaapp.appui.fragment.scanner;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import jp.co.velralio.advop.mediaapp.MediaAppApplication;
import jp.co.velralio.advop.mediaapp.appfw.scanmanager.impl.ScanSettingDataHolder;
import jp.co.velralio.advop.mediaapp.appui.R;
import jp.co.velralio.advop.mediaapp.common.log.Logger;
import jp.co.velralio.advop.mediaapp.common.scan.Divide;
import jp.co.velralio.advop.mediaapp.common.scan.EraseBorder;
import jp.co.velralio.advop.mediaapp.common.scan.EraseCenter;
import jp.co.velralio.advop.mediaapp.common.scan.MirrorImage;
import jp.co.velralio.advop.mediaapp.common.scan.NegativePositiveReversal;
import jp.co.velralio.advop.mediaapp.common.scan.ScanMethod;
import jp.co.velralio.advop.mediaapp.common.scan.ScanSettingData;
import jp.co.velralio.advop.mediaapp.common.scan.ScanStamp;
import jp.co.velralio.advop.mediaapp.common.scan.SkipBackSide;
import jp.co.velralio.advop.mediaapp.common.scan.ThinPaper;

public class ScanSetTopFragment extends Fragment {
	private static final String CNAME = "ScanSetTopFragment";
	private ScrollView mScrollView;
	/**
	 * Created when the fragment is constructed, so it is bound to that thread's looper.
	 * onDestroyView clears everything still pending on it.
	 */
	protected Handler handler = new Handler();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.i(CNAME, "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment manager attaches the returned view
		// to the container itself.
		final View rootView = inflater.inflate(R.layout.frg_jobsetting_top, container, false);
		// Kept only so that scrollChangeToDispSpreadCard can scroll it later; it stays null until
		// this method has run.
		mScrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Keeps this fragment instance across configuration changes instead of recreating it with
		// the activity.
		setRetainInstance(true);

		// Every panel decision below comes from this one holder, read from the application-wide
		// scan facade.
		ScanSettingDataHolder holder = MediaAppApplication.getIns().getScanFacade().getScanSettingDataHolder();
		// Panels 1, 2 and 3 are added on every path, in one transaction and before any conditional
		// panel.
		getChildFragmentManager() //
				.beginTransaction() //
				.add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(1)) //
				.add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(2)) //
				.add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(3)) //
				.commit();
		
		//two-side
		if(holder.getSideLabelList().size()> 1) {
			getChildFragmentManager().beginTransaction() //
					.add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(4)) //
					.commit();
		}
		
		// Wide machines use their own panel set and order, and none of the panels in the else
		// branch is added for them.
		if (holder.isWideMachine()) {
		    createPanelForWideMachine(holder);
		    } else {
		    // Panels 5 and 6 are unconditional on this path and come before the optional density
		    // panel.
		    getChildFragmentManager() //
    				.beginTransaction() //
    				.add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(5)) //
    	    				.add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(6)) //
    	    				.commit();

                // Panel 7 needs both a non-null manual density value and a non-null, non-empty
                // auto density label list; if either is missing, no panel is added.
                if (holder.getSupportedManualDensity() != null && (((holder.getAutoDensityLabelList() != null) && (holder.getAutoDensityLabelList().size() > 0)))) {
            		getChildFragmentManager() //
            				.beginTransaction() //
            				.add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(7)) //
            				.commit();
        		}
        
        		// Panels 8 and 9 are always added on this path, after the optional panel 7.
        		getChildFragmentManager() //
        				.beginTransaction() //
        				.add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(8)) //
        				.add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(9)) //
        				.commit();
        		
        		//Negative-positive Reversal
        		if (holder.getSupportedNegativePositiveReversalList() != null && (holder.getSupportedNegativePositiveReversalList().size() > 0)) {
        			// Panel 17 appears only if the supported list explicitly contains ON; a list
        			// holding only other values adds nothing.
        			if (holder.getSupportedNegativePositiveReversalList().contains(NegativePositiveReversal.ON)) {
        				getChildFragmentManager().beginTransaction() //
        						.add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(17)) //
        						.commit();
        			}
        		}
        		
        		// One panel 10 serves both erase options: it is added when either the center list
        		// or the border list contains ON, and only once even if both do.
        		if (((holder.getEraseCenterLabelList().size() > 0 && holder.getEraseCenterLabelList().contains(EraseCenter.ON)) || (holder.getEraseBorderLabelList().size() > 0 && holder.getEraseBorderLabelList().contains(EraseBorder.ON)))) {
        			getChildFragmentManager() //
        				.beginTransaction() //
                        .add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(10)) //
                        .commit();
        		}
        		
        		//Scan-stamp
        		if (holder.getScanStampList() != null && (holder.getScanStampList().size() > 0)) {
        			// Panel 11 requires ON in the scan stamp list.
        			if (holder.getScanStampList().contains(ScanStamp.ON)) {
        				getChildFragmentManager().beginTransaction() //
        						.add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(11)) //
        						.commit();
        			}
        		}
        		
        		//Thin-paper
        		if (holder.getSupportedThinPaperList() != null && (holder.getSupportedThinPaperList().size() > 0)) {
        			// Panel 19 requires ON in the thin paper list and is added only on this
        			// non-wide path.
        			if (holder.getSupportedThinPaperList().contains(ThinPaper.ON)) {
        				getChildFragmentManager().beginTransaction() //
        						.add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(19)) //
        						.commit();
        			}
        		}
        		
        		//Batch
        		if (holder.getScanMethodList() != null && (holder.getScanMethodList().size() > 0)) {
        			// Each entry is matched by comparing its resource string with the enum
        			// constant's toString. Panel 12 is added once for every BATCH entry and panel
        			// 13 once for every SADF entry. For example, a list of [SADF, BATCH] yields 13
        			// before 12.
        			for (ScanSettingData sh : holder.getScanMethodList()) {
        				if (sh.getResource().equals(ScanMethod.BATCH.toString())) {
        					getChildFragmentManager().beginTransaction() //
        							.add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(12)) //
        							.commit();
        				}
        				
        				//SADF
        				if (sh.getResource().equals(ScanMethod.SADF.toString())) {
        					getChildFragmentManager().beginTransaction() //
        							.add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(13)) //
        							.commit();
        				}
        			}
        		}
        		
        		//Divide
        		if (holder.getDivideList() != null && (holder.getDivideList().size() > 0)) {
        			// Panel 14 requires ON in the divide list.
        			if (holder.getDivideList().contains(Divide.ON)) {
        				getChildFragmentManager().beginTransaction() //
        						.add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(14)) //
        						.commit();
        			}
        		}
        		
        		//Skip back side
        		if (holder.getSkipBackSideList() != null && (holder.getSkipBackSideList().size() > 0)) {
        			// Panel 16 requires ON in the skip back side list.
        			if (holder.getSkipBackSideList().contains(SkipBackSide.ON)) {
        				getChildFragmentManager().beginTransaction() //
        						.add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(16)) //
        						.commit();
        			}
        		}
        		
        		//Mirror image
        		if (holder.getSupportedMirrorImageList().contains(MirrorImage.ON)) {
        			getChildFragmentManager().beginTransaction() //
        				.add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(18)) //
        				.commit();
        		}
		    }

	}
	
	/**
	 * Wide-machine panel set, added after panels 1 to 4. Compared with the other branch, panel 7
	 * comes before 5 and 6, panel 18 comes right after 17, and panels 12 and 19 are never added.
	 */
	@SuppressWarnings("hiding")
    private void createPanelForWideMachine(ScanSettingDataHolder holder) {
        // A null holder adds no panels beyond those already committed by the caller.
        if (holder != null) {
            ScanSettingDataHolder scanSettingDataHolder = holder;
            if (scanSettingDataHolder.getSupportedManualDensity() != null && (((scanSettingDataHolder.getAutoDensityLabelList() != null) && (scanSettingDataHolder.getAutoDensityLabelList().size() > 0)))) {
                getChildFragmentManager() //
                        .beginTransaction() //
                        .add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(7)) //
                        .commit();
            }
            getChildFragmentManager() //
                    .beginTransaction() //
                    .add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(5)) //
                    .add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(6)) //
                    .commit();
    
            getChildFragmentManager() //
                    .beginTransaction() //
                    .add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(8)) //
                    .add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(9)) //
                    .commit();
    
            if (scanSettingDataHolder.getSupportedNegativePositiveReversalList().contains(NegativePositiveReversal.ON)) {
                getChildFragmentManager().beginTransaction() //
                        .add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(17)) //
                        .commit();
            }
    
            if (scanSettingDataHolder.getSupportedMirrorImageList().contains(MirrorImage.ON)) {
                getChildFragmentManager().beginTransaction() //
                        .add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(18)) //
                        .commit();
            }
    
            if (((scanSettingDataHolder.getEraseCenterLabelList().size() > 0 && scanSettingDataHolder.getEraseCenterLabelList().contains(EraseCenter.ON)) || (scanSettingDataHolder.getEraseBorderLabelList().size() > 0 && scanSettingDataHolder.getEraseBorderLabelList().contains(EraseBorder.ON)))) {
                getChildFragmentManager() //
                .beginTransaction() //
                .add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(10)) //
                .commit();
            }
    
            if (scanSettingDataHolder.getScanStampList() != null && (scanSettingDataHolder.getScanStampList().size() > 0)) {
                if (scanSettingDataHolder.getScanStampList().contains(ScanStamp.ON)) {
                    getChildFragmentManager().beginTransaction() //
                            .add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(11)) //
                            .commit();
                }
            }
            
            // Only SADF entries are checked here, each adding its own panel 13; BATCH entries are
            // ignored.
            if (scanSettingDataHolder.getScanMethodList() != null && (scanSettingDataHolder.getScanMethodList().size() > 0)) {
                for (ScanSettingData sh : scanSettingDataHolder.getScanMethodList()) {
                    //SADF
                    if (sh.getResource().equals(ScanMethod.SADF.toString())) {
                        getChildFragmentManager().beginTransaction() //
                                .add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(13)) //
                                .commit();
                    }
                }
            }
    
            if (scanSettingDataHolder.getDivideList() != null && (scanSettingDataHolder.getDivideList().size() > 0)) {
                if (scanSettingDataHolder.getDivideList().contains(Divide.ON)) {
                    getChildFragmentManager().beginTransaction() //
                            .add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(14)) //
                            .commit();
                }
            }
            if (scanSettingDataHolder.getSkipBackSideList() != null && (scanSettingDataHolder.getSkipBackSideList().size() > 0)) {
                if (scanSettingDataHolder.getSkipBackSideList().contains(SkipBackSide.ON)) {
                    getChildFragmentManager().beginTransaction() //
                            .add(R.id.dummy_main_panel_container, MainPanelFragment.newInstance(16)) //
                            .commit();
                }
            }
        }
    }

	@Override
	public void onStart() {
		super.onStart();
		Logger.i(CNAME, "onStart");
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.i(CNAME, "onResume");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Logger.i(CNAME, "onPause");
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.i(CNAME, "onStop");
	}
	
	@Override
    public void onDestroyView() {
        // A null token removes every pending callback and message on this handler, so none runs
        // after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.i(CNAME, "onDestroy");
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

    /**
     * Scrolls vertically to y pixels with animation, always at horizontal offset 0. It uses
     * mScrollView, so the view must already exist.
     */
    public void scrollChangeToDispSpreadCard(int y) {
        mScrollView.smoothScrollTo(0, y);
    }
}
