package com.melnolor;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/*
 * Class, which handles changes in sim / phone state.
 */

public class CallListener extends PhoneStateListener {
	
	static boolean isCallActive;
	static boolean callEnded = false;
	static boolean isCallIncoming = false;
	



	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		
		super.onCallStateChanged(state, incomingNumber);
		
		switch (state){
			
			/*
			 * Not on a call
			 */
			case TelephonyManager.CALL_STATE_IDLE:
				
				/*
				 * We are no longer calling
				 */
				isCallActive = false;
				
				/*
				 * An incoming call has ended
				 */
				if(isCallIncoming){
					callEnded = true;
				}	
		
			break;
			
			/*
			 * Call is in progress
			 */
			case TelephonyManager.CALL_STATE_OFFHOOK:
				
				isCallActive = true;
				
				/*
				 * It is false here because we don't know if we have picked up the call or user
				 * is in process of dialing
				 */			
				isCallIncoming = false;
				break;	
				
			/*
			 * Incoming call
			 */
			case TelephonyManager.CALL_STATE_RINGING:
				
				/*
				 * Even if its ringing, it might not be active
				 */
				isCallActive = true;
				
				/*
				 * Since there is incoming call, its possible that we might want to talk to other person
				 * Thats why we do not destroy activity
				 */
				HandleActivity.DESTROYED = false;
				
				isCallIncoming = true;
				break;
		}
		
	}

}
