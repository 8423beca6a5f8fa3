/*
 * Shows the user's tickets as swipeable pages and reloads them after login, tip-screen and
 * barcode-entry results. On creation it reads whether the page was opened from the entry screen.
 * It may first launch a tip screen; otherwise it calls loadTickets, which either starts login or
 * requests the ticket list using a member id or a key built from the decrypted guest name and
 * email. Responses come back through handleData and handleMessage: 5205 reads the cached ticket
 * response and builds the adapter and pager, 5206 shows a retry dialog, and 5202 closes the page.
 * currentPage follows the pager and picks the fragment whose entrance-check thread is restarted
 * after a barcode entry.
 */
package kr.co.raltalin.videoplayer.pages;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

import security.UserKeyGenerator;

import app.time.TicketDatesKt;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.raltalin.library.common.utility.CryptorUtil;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.TicketMyTicketsType;
import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.ticket.model.MyTicket;
import kr.co.raltalin.videoplayer.ticket.CircleIndicator;

import app.ticket.ui.TicketPagerAdapter;
import app.ticket.ui.TicketFragment;
import app.ticket.ui.EntranceCheckThread;
import logging.Logger;
import login.LoginManager;
import request.RequestManager;
import request.RequestTags;

import base.BaseActivity;
import ui.BtnDownClickListener;
import ui.ConfirmClickListener;
import ui.TicketCancelClickListener;
import ui.TicketLoadCallback;
import ui.TicketRetryClickListener;

import util.AlertDialogHelper;
import util.PreferenceUtil;

public class MyTicketPage extends BaseActivity {
	public static final int DEFAULT_PAGE = 0;
	
	/**
	 * Stays null until buildAdapter runs, so onActivityResult and onDestroy check it before use.
	 */
	public TicketPagerAdapter ticketAdapter = null;
	/**
	 * Updated by the pager's onPageSelected; read when a 50008 result arrives to find the fragment
	 * on screen.
	 */
	public int currentPage = DEFAULT_PAGE;
	
	/**
	 * Read from the KEY_SHOW_FROM_ENTRY extra; while false, onDestroy empties the session token
	 * and id.
	 */
	public boolean showFromEntry = false;
	
	public RelativeLayout loadingLayout = null;
	public ContentLoadingProgressBar loadingBar = null;
	public TicketLoadCallback loadCallback = null;

    public CircleIndicator indicator;
    /**
     * Kept so setupViewPager can remove the previous listener before adding a new one; otherwise
     * each reload would stack another listener on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = null;
    public RelativeLayout btnDown;
    public ViewPager pager;
	
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        try {
        	setContentView(R.layout.page_my_ticket);
        	
        	bindViews();
        	
        	Bundle bundle=getIntent().getExtras();
        	// With no extras or no key, showFromEntry stays false, so the session is cleared when
        	// the page is destroyed.
        	if (bundle==null) {
        		Logger.info("-- 인텐트 데이터 없음!");
        	} else {
        		if (bundle.containsKey("KEY_SHOW_FROM_ENTRY") == false ) {
        			Logger.info("-- 엔트리에서 왔는지 모름!");
        		} else {
        			showFromEntry = bundle.getBoolean("KEY_SHOW_FROM_ENTRY");
        		}
        	}
        	
            // 팁 화면을 표시했으면 데이터 요청은 팁 화면이 닫힌 뒤에 한다.
        	boolean showedTip = showTipIfNeeded();
        	// The tip screen returns with request code 60000, and onActivityResult reloads then,
        	// so loading here would request the data twice.
        	if (showedTip == true) {
        		return;
        	}
        	
        	loadTickets();
        } catch (Exception e) {
        	Logger.error(e);
        }

    }
    
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        try {
        	loadTickets();
        } catch (Exception e) {
        	Logger.error(e);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // 60000 is the code used by showTipIfNeeded; tickets reload whatever the tip screen's
        // result code is.
        if (requestCode == 60000) {
        	try {
        		loadTickets();
        	} catch (Exception e) {
        		Logger.error(e);
        	}
        } else if(requestCode == 50002) {
			// On cancel the page stays open if someone is still logged in; otherwise the loading
			// overlay is hidden and message 5202 closes the page.
			if(resultCode == RESULT_OK) {
				loadTickets();
			} else {
				if(LoginManager.getInstance().isLoggedIn()) {
					// 회원, 비회원 로그인된 상태!
					Logger.info("-- 회원 또는 비회원 로그인!");
				} else {
					// 로그인을 취소 등이 어쨋든 로그인이 되지 않은 상태!
					setLoading(false);
					
					sendMessageDelayed(5202, 0);
				}					
			}
        } else if(requestCode == 50001) {
			if(resultCode == RESULT_OK) {
				loadTickets();
			} else {
				if(LoginManager.getInstance().isLoggedIn()) {
					// 회원 로그인된 상태!
					Logger.info("-- 회원 로그인!");
				} else {
					// 로그인을 취소 등이 어쨋든 로그인이 되지 않은 상태!
					setLoading(false);
					
					sendMessageDelayed(5202, 0);
				}					
			}
        }else if( requestCode == 50005) {
			// Result 11000 with no session closes the page; the return skips the remaining
			// branches either way.
			if(resultCode == 11000) {
				if(LoginManager.getInstance().hasSession() == false) {
					Logger.info("-- 로그인이 안되어 닫음!");
					
					sendMessage(5202);
				}
				return;
			}
		} 
        else if (requestCode == 50008) {
        	Logger.info("-- 바코드 입장?");
			// Checks that currentPage still indexes a page before casting that page's fragment.
			if (ticketAdapter != null && ticketAdapter.getCount() > currentPage ) {				
				TicketFragment fragment = (TicketFragment)ticketAdapter.getFragment(currentPage);
				// enterance : no
				if(fragment.ticket != null && !"yes".equalsIgnoreCase(fragment.ticket.enterance)) {
					if(fragment.entranceCheckThread != null) {
						fragment.entranceCheckThread.stopped = true;
						fragment.entranceCheckThread.interrupt();
						fragment.entranceCheckThread = null;
					}
					if(fragment.entranceCheckThread == null) {
						fragment.entranceCheckThread = new EntranceCheckThread(fragment.checkHandler, fragment.checkInterval, fragment.checkCallback);
						fragment.entranceCheckThread.params = fragment.createCheckParams();
						fragment.entranceCheckThread.resultListener = fragment.checkResultListener;
						fragment.entranceCheckThread.start();
					}
				}
			}
		}
    }

	@Override
    public final void onDestroy() {
        super.onDestroy();
        
		if (showFromEntry == false ) {
			LoginManager logMgr = LoginManager.getInstance();
			if( logMgr.hasSession() ) {
				logMgr.setSessionToken("");
				logMgr.setSessionId("");
			}
		}
		showFromEntry = false;
        
		// Every page fragment is released so its resources end with the activity.
		if (ticketAdapter != null && ticketAdapter.getCount() > 0) {
			for (int idx = 0; idx < ticketAdapter.getCount(); idx++) {
				ticketAdapter.getFragment(idx).release();
			}
		}
    }

    @Override
    public final boolean handleData(String tag, BaseType response) {
        boolean handled = super.handleData(tag, response);
        if (handled == true) {
        	// Any response the base class handles leads to the 5205 update, which decides between
        	// the no-data dialog and building the pager.
        	sendMessage(5205);
        	
        	return true;
        }

        return false;
    }

	@Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        if (what == 5200) {
        	Logger.info("-- API 인트로 요청!!");
        	
        	setLoading(true);
        	
        	RequestManager.getInstance().request(
        			RequestTags.INTRO,
        			"TAG_REQUEST_GET_INTRO", false, this);
        } else if (what == 5201) {
        	Logger.info("-- API 나머지 데이터 요청!!");
        	
        	// 네트워크 취소한다!
        	cancelRequest("TAG_MEDIA_GET_PROGRAM");
        	// Cancels both pending requests by their tags so their callbacks do not run later.
        	cancelRequest("TAG_TICKET_GET_MY_TICKET");
        } else if (what == 5202) {
        	Logger.info("-- 종료!!");
			
			setLoading(false);
        	
        	finish();
        } else if (what == 5205) {
        	Logger.info("-- 업데이트!!");
			
			setLoading(false);
			
			try {
				TicketMyTicketsType mTicket = (TicketMyTicketsType)getCachedResponse(RequestTags.MY_TICKETS);
				// No data means a null response, a null list or an empty list; each case shows a
				// dialog instead of an empty pager.
				boolean useNoData = (mTicket == null || mTicket.tickets == null || mTicket.tickets.size() <= 0 );
				
				if (useNoData == true) {
					Logger.info("-- 내 티켓이 없음!");
					
					AlertDialogHelper.create(
							this,
							getString(R.string.str_confirm_title),
							getString(R.string.toast_message_my_tickets_no_data))
							.setPositiveButton(R.string.str_ok, new ConfirmClickListener(this))
							.show();
				} else {
					buildAdapter();
					setupViewPager();
				}
			} catch(Exception e) {
				Logger.error(e);
			}			
        } else if (what == 5206) {
        	Logger.info("-- 업데이트 에러!");
			
			setLoading(false);
			
			showErrorDialog(new TicketRetryClickListener(this), new TicketCancelClickListener(this));
        }
    }

	/**
	 * 레이아웃 객체를 연결합니다.
	 */
	public final void bindViews() {
		indicator = (CircleIndicator)findViewById(R.id.TICKET_CI_INDICATOR);
        pager = (ViewPager)findViewById(R.id.TiCKET_VP_PAGER);
        btnDown = (RelativeLayout)findViewById(R.id.TICKET_RL_BTN_DOWN);        
        loadingLayout = (RelativeLayout)findViewById(R.id.TICKET_RL_LOADING);
        loadingBar = (ContentLoadingProgressBar)findViewById(R.id.TICKET_CPB_LOADING);
		
        btnDown.setOnClickListener(new BtnDownClickListener(this));
	}
	
	public final void buildAdapter() {
		// Requires a cached MY_TICKETS response with response, user and tickets set; handleMessage
		// checks the list before calling this.
		TicketMyTicketsType mTicket = (TicketMyTicketsType)getCachedResponse(RequestTags.MY_TICKETS);
		
		// 서버시간 가져오기.
		final String serverTime = mTicket.response.timestamp;
		// 사용자 이름.
		final String userName = mTicket.user.name;
		
		final ArrayList<MyTicket> items = mTicket.tickets;
		// Keys are positions in the server list, so filtering can leave gaps: with three tickets
		// where only indexes 0 and 2 are available, the keys are {0, 2}.
		final HashMap<Integer, MyTicket> tMap = new HashMap<>();

		for (int idx = 0; idx < items.size(); idx++) {
			MyTicket item = items.get(idx);
			
			// Each ticket's attendance date is checked against the server timestamp rather than
			// the device clock.
			if (TicketDatesKt.isAvailable(item.date.attandance, serverTime) == true) {
				tMap.put(idx, item);
			}
		}
		
		ticketAdapter = new TicketPagerAdapter(getSupportFragmentManager(), tMap, serverTime);
		ticketAdapter.ownerName = userName;
	}
	
	/**
	 * 어댑터를 ViewPager에 설정하고 인디케이터를 갱신합니다.
	 */
	public final void setupViewPager() {
		int countAdapter = ticketAdapter.getCount();
		
		// Off-screen limit by count: 0 or 1 page gives 1, 2 gives 2, 3 gives 3, and 5 is capped at
		// 3.
		int pageMax = 1;
		if (countAdapter > 1) {
			pageMax = 3;
			if (countAdapter <= 3) {
				pageMax = countAdapter;
			}
		}
		
		pager.setOffscreenPageLimit(pageMax);
		pager.setAdapter(ticketAdapter);
		
		// A single page hides the indicator but keeps its space, since INVISIBLE still takes part
		// in layout.
		if (countAdapter > 1) {
			indicator.setViewPager(pager);
			indicator.setVisibility(View.VISIBLE);
		} else {
			indicator.setVisibility(View.INVISIBLE);
		}
		
		if (pageChangeListener != null) {
			pager.removeOnPageChangeListener(pageChangeListener);
		}
		pager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(final int position) {
				currentPage = position;
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}
	
	/**
	 * 로딩바를 표시하면서, 버튼의 비활성을 한다.
	 */
	public final void setLoading(final boolean loading) {
		// Both views are bound in bindViews; before that the call does nothing.
		if (loadingLayout == null || loadingBar == null) {
			return;
		}
		
		if (loading == true) {
			loadingLayout.setVisibility(View.VISIBLE);
			// Giving the overlay a click listener makes it take the taps, so the buttons beneath
			// it cannot be pressed while loading.
			loadingLayout.setOnClickListener(new NoOpClickListener());
		} else {
			loadingLayout.setVisibility(View.GONE);
			loadingLayout.setOnClickListener(null);
			// Removing the listener does not reset clickability, so it is cleared explicitly and
			// taps reach the views below again.
			loadingLayout.setClickable(false);
		}
	}
	
	/**
	 * 팁 페이지
	 * @return boolean
	 */
	public final boolean showTipIfNeeded() {
		final boolean showed;
		synchronized (PreferenceUtil.class) {
			// A true flag means the tip was seen, so the method returns false and onCreate loads
			// tickets at once.
			showed = PreferenceUtil.getBoolean(this, "KEY_TIP_MY_TICKET_V2");
		}
		if (showed == true) {
			return false;
		}
		
		Bundle bundle = new Bundle();
		bundle.putInt("KEY_TYPE", 1);
		bundle.putInt("KEY_MODE", 4);
		// The result comes back to onActivityResult with code 60000, which then calls loadTickets.
		startPageForResult(60000, bundle, TipPage.class);
		
		return true;
	}
	
	/**
	 * 로그인 체크 후, 데이터 로드
	 */
	public final void loadTickets() {
		// 로그인 확인!
		if(LoginManager.getInstance().hasSession() == false) {
			Logger.info("-- 회원, 비회원 인증하기!");

			// Loading stops here; it resumes when onActivityResult gets the login result.
			showLogin();
			
			return;
		}

		// 데이터 로드
		try {
			String uniqueId = null;
			String isUser = null;
			
			LoginManager lMgr = LoginManager.getInstance();
			// Guests get a key generated from "name,email" built from the decrypted values and
			// sent with isUser "no". Members send their user id with "yes".
			if (lMgr.isLoggedIn() == false) {
				// 비회원은 무조건 비회원으로 취급하도록 한다! 즉, 회원 아이디(PK)를 넣어도 아이디가 아닌것으로 처리한다!
				String temp_userName = lMgr.encryptedName;
				String temp_userEmail = lMgr.encryptedEmail;
				temp_userName = CryptorUtil.decrypt(this, temp_userName);
				temp_userEmail = CryptorUtil.decrypt(this, temp_userEmail);
				
				Logger.debug("++ name: [%s]", temp_userName);
				Logger.debug("++ email: [%s]", temp_userEmail);
				
				StringBuilder sbTemp = new StringBuilder();
				sbTemp.append(temp_userName).append(",").append(temp_userEmail);
				uniqueId = UserKeyGenerator.generate(this, sbTemp.toString());
				isUser = "no";
				
				Logger.debug("++ user: [%s]", uniqueId);
			} else {
				// 회원만 엔트리에서 넘어오는 id를 넣도록 한다!
				uniqueId = lMgr.getUserId();
				isUser = "yes";
			}
			
			// One callback is built on first use and reused on every reload.
			if (this.loadCallback == null) {
				this.loadCallback = new TicketLoadCallback(this);
			}
			RequestManager.getInstance().requestMyTickets(this,
					uniqueId,
					isUser,
					loadCallback);
		} catch (Exception e) {
			// Any failure while decrypting, generating the key or sending the request shows the
			// retry dialog through message 5206.
			Logger.error(e);

			sendMessage(5206);
		}
	}

}
