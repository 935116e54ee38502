/*
 * Turns a language code plus a small numeric or string code into user-facing text: app status, the
 * "cannot run" message, a behavior-test hint, screen-off delay labels and alert-interval labels.
 * Codes "ar", "sl", "da", "it", "hr" and (in some methods) "ru" get hard-coded strings from this
 * class, while "en" and any other code read Android string resources through the given Context.
 * Most methods take the language as a parameter, but chooseText and chooseAlertText read the
 * static MainActivity.LOCALE on every call, so the caller must set that field first. Unmatched
 * codes usually yield an empty string.
 */
package com.melnolor;

import android.content.Context;
import android.widget.TextView;

import com.torlevex.ledactor.R;

/**
 * Holds only static constants and static methods and keeps no state of its own, so call order
 * between its methods does not matter.
 */
public final class Locales {
	

	/**
	 * Constants are grouped by message with the language as suffix; there is no English constant
	 * in any group, because English always comes from R.string resources.
	 */
	static final String BEHAVIOR_TEST_AR = "يمكنك اختبار سلوك التطبيق مع الإعدادات الحالية عن طريق الضغط على زر القائمة";
	static final String BEHAVIOR_TEST_SL = "Testirajte obnašanje aplikacije s trenutnimi nastavitvami z MENU gumbom";
	static final String BEHAVIOR_TEST_DA = "Du kan teste app'ens adfærd med de aktuelle indstillinger ved at trykke på MENU knappen";
	static final String BEHAVIOR_TEST_IT = "Testare il comportamento dell'applicazione con impostazioni correnti con il pulsante MENU";
	/**
	 * The CRO suffix is the one every method returns for the language code "hr".
	 */
	static final String BEHAVIOR_TEST_CRO = "Mozete testirati aplikaciju s postavljenim postavkama";
	static final String BEHAVIOR_TEST_RU = "кнопку МЕНЮ -> Тест приложение";
	
	/**
	 * This group has no IT entry, so cannotRun gives "it" the resource string instead.
	 */
	static final String IMPOSSIBLE_TO_RUN_AR = "لا يمكن تشغيل خدمة خلفية في هذا الوقت. من فضلك قم بإلغاء تمكين النوم من قائمة الإعدادات إذا كنت تريد أن تبدأ التطبيق الآن، وإلا فإنه سيتم البدء في الموعد المحدد في المرة القادمة.";
	static final String IMPOSSIBLE_TO_RUN_SL = "LED Actor se trenutno ne more zagnati, ker je nastavitev \"Vklop spanja\" omogočena. Prosimo izključite to možnost v nastavitvah, če želite zagnati LED Actor sedaj, v nasprotnem primeru se bo program zagnal sam ob naslednjem intervalu.";
	static final String IMPOSSIBLE_TO_RUN_DA = "Kan ikke køre baggrundsservice i øjeblikket. Vær venlig at fravælge Gå i Dvale fra Instilling menuen, hvis du ønsker at starte app'en nu, elders vil den starte ved næste planlagte tid.";
	static final String IMPOSSIBLE_TO_RUN_CRO = "Ne mogu startati aplikaciju jer je ukljucen mod za spavanje, iskljucite mod za spavanje u postavkama";
	static final String IMPOSSIBLE_TO_RUN_RU = "Не удается запустить. Установка Сна на рассмотрении.";
	
	/**
	 * Each language's triple lines up with the wh codes used by both isRunningInBackground
	 * overloads: 1 is running, 2 is stopped, 3 is pending.
	 */
	static final String RUNNING_IN_BACKGROUND_AR = "يتشغيل في الخلفية";
	static final String NOT_RUNNING_IN_BACKGROUND_AR = "توقفت";
	static final String PENDING_AR = "معلق";
	
	static final String RUNNING_IN_BACKGROUND_RU = "Работает";
	static final String NOT_RUNNING_IN_BACKGROUND_RU = "ВЫКЛ";
	static final String PENDING_RU = "в ожидании";
	
	static final String RUNNING_IN_BACKGROUND_SL = "Led Actor teče v ozadju";
	static final String NOT_RUNNING_IN_BACKGROUND_SL = "Led Actor je ustavljen";
	static final String PENDING_SL = "V čakanju na zagon";
	
	static final String RUNNING_IN_BACKGROUND_IT = "LED Actor e attivo nel sfondo";
	static final String NOT_RUNNING_IN_BACKGROUND_IT = "Led Actor e fermo";
	static final String PENDING_IT = "Attesa del lancio applicazione";
	
	static final String RUNNING_IN_BACKGROUND_CRO = "LED Actor je pokrenut u pozadini";
	static final String NOT_RUNNING_IN_BACKGROUND_CRO = "LED Actor je ugasen";
	static final String PENDING_CRO = "pokretanje";
	
	static final String RUNNING_IN_BACKGROUND_DA = "Led Actor kører i baggrunden";
	static final String NOT_RUNNING_IN_BACKGROUND_DA = "Led Actor kører ikke i baggrunden";
	static final String PENDING_DA = "Verserende";
	
	static final String RESTART_PHONE_RU = "Язык изменен";
	static final String RESTART_PHONE_AR = "تغيير اللغة";
	static final String RESTART_PHONE_SL = "Jezik je spremenjen";
	static final String RESTART_PHONE_DA = "Sprog ændret";
	static final String RESTART_PHONE_CRO = "Jezik promijenjen";
	static final String RESTART_PHONE_IT = "Il linguaggio e stato modificato";
	
	/**
	 * Returns the hint about testing behavior; "ru" has its own text here, and any unlisted code
	 * such as "fr" ends in the final else and gets R.string.test.
	 */
	public static String behaviorTest(String lang, Context c) {
		// This early "en" return gives the same text as the final else, so removing it would not
		// change the result for "en".
		if(lang.equals("en"))
			return c.getResources().getText(R.string.test).toString();
		if(lang.equals("ar")) 
			return BEHAVIOR_TEST_AR;
		else if(lang.equals("sl")) 
			return BEHAVIOR_TEST_SL;
		else if(lang.equals("da")) 
			return BEHAVIOR_TEST_DA;
		else if(lang.equals("it")) 
			return BEHAVIOR_TEST_IT;
		else if(lang.equals("hr")) 
			return BEHAVIOR_TEST_CRO;
		else if(lang.equals("ru")) 
			return BEHAVIOR_TEST_RU;
		else return c.getResources().getText(R.string.test).toString();
	}

	/**
	 * Returns the status label for wh 1, 2 or 3 in the given language, or "" when wh is none of
	 * these.
	 */
	public static String isRunningInBackground(String lang, int wh, Context c) {
		// If wh is outside 1 to 3, "en" does not return here; it falls through to the chain below,
		// reaches its final else, matches nothing again and ends at the empty string.
		if(lang.equals("en")) {
			if(wh == 1)
				return c.getResources().getText(R.string.bg_running).toString();
			if(wh == 2)
				return c.getResources().getText(R.string.bg_no).toString();
			if(wh == 3)
				return c.getResources().getText(R.string.bg_pen).toString();
		}
		// This is a separate if, not part of the else-if chain below, so "ru" with an unmatched wh
		// also falls into that chain's final else and then returns "".
		if(lang.equals("ru")){
			if(wh == 1)
				return RUNNING_IN_BACKGROUND_RU;
			if(wh == 2)
				return NOT_RUNNING_IN_BACKGROUND_RU;
			if(wh == 3)
				return PENDING_RU;
		}
		if(lang.equals("ar")) {
			if(wh == 1)
				return RUNNING_IN_BACKGROUND_AR;
			if(wh == 2)
				return NOT_RUNNING_IN_BACKGROUND_AR;
			if(wh == 3)
				return PENDING_AR;
		}
		else if(lang.equals("sl")) {
			if(wh == 1)
				return RUNNING_IN_BACKGROUND_SL;
			if(wh == 2)
				return NOT_RUNNING_IN_BACKGROUND_SL;
			if(wh == 3)
				return PENDING_SL;
		}
		else if(lang.equals("da")) {
			if(wh == 1)
				return RUNNING_IN_BACKGROUND_DA;
			if(wh == 2)
				return NOT_RUNNING_IN_BACKGROUND_DA;
			if(wh == 3)
				return PENDING_DA;
		}
		else if(lang.equals("it")) {
			if(wh == 1)
				return RUNNING_IN_BACKGROUND_IT;
			if(wh == 2)
				return NOT_RUNNING_IN_BACKGROUND_IT;
			if(wh == 3)
				return PENDING_IT;
		}
		else if(lang.equals("hr")) {
			if(wh == 1)
				return RUNNING_IN_BACKGROUND_CRO;
			if(wh == 2)
				return NOT_RUNNING_IN_BACKGROUND_CRO;
			if(wh == 3)
				return PENDING_CRO;
		}
		else {
			if(wh == 1)
				return c.getResources().getText(R.string.bg_running).toString();
			if(wh == 2)
				return c.getResources().getText(R.string.bg_no).toString();
			if(wh == 3)
				return c.getResources().getText(R.string.bg_pen).toString();
		}
		// Reached for every language when wh is not 1, 2 or 3; for example wh 0 with "sl" skips
		// all three checks in the "sl" block and lands here.
		return "";
	}

	/**
	 * Returns the message shown when the background service cannot start; unlisted codes and "it"
	 * use R.string.impossible_run.
	 */
	public static String cannotRun(String lang, Context c) {
		if(lang.equals("en"))
			return c.getResources().getText(R.string.impossible_run).toString();
		if(lang.equals("ar")) 
			return IMPOSSIBLE_TO_RUN_AR;
		else if(lang.equals("sl")) 
			return IMPOSSIBLE_TO_RUN_SL;
		else if(lang.equals("da")) 
			return IMPOSSIBLE_TO_RUN_DA;
		else if(lang.equals("hr")) 
			return IMPOSSIBLE_TO_RUN_CRO;
		else if(lang.equals("ru")) 
			return IMPOSSIBLE_TO_RUN_RU;
		else return c.getResources().getText(R.string.impossible_run).toString();
	}
	
	/**
	 * Maps a minute count to a screen-off label in the language held by MainActivity.LOCALE; the
	 * Context is needed only when the resource branch is taken.
	 */
	public static String chooseText(int input, Context c) {
		// LOCALE is dereferenced directly, so a null value throws NullPointerException before any
		// branch is chosen.
		if(MainActivity.LOCALE.equals("ar")) {
			
			// Accepted inputs are exactly 0, 1, 3, 5, 10, 20, 40, 60, 120, 180, 240 and 300
			// minutes; values from 60 up use the hour wording, so 120 gives the two-hour label,
			// while an input like 2 or 90 matches nothing here.
			if(input==0)
				return "أبدا";
			if(input==1)
				return "بعد 1 دقيقة";
			if(input==3)
				return "بعد 3 دقائق";
			if(input==5)
				return "بعد 5 دقائق";
			if(input==10)
				return "بعد 10 دقائق";
			if(input==20)
				return "بعد 20 دقائق";
			if(input==40)
				return "بعد 40 دقائق";
			if(input==60)
				return "بعد 1 ساعة";
			if(input==120)
				return "بعد 2 ساعة";
			if(input==180)
				return "بعد 3 ساعة";
			if(input==240)
				return "بعد 4 ساعة";
			if(input==300)
				return "بعد 5 ساعة";
		}
		else if(MainActivity.LOCALE.equals("sl")) {
			
			if(input==0)
				return "Nikoli";
			if(input==1)
				return "Po 1 minuti";
			if(input==3)
				return "Po 3 minutah";
			if(input==5)
				return "Po 5 minutah";
			if(input==10)
				return "Po 10 minutah";
			if(input==20)
				return "Po 20 minutah";
			if(input==40)
				return "Po 40 minutah";
			if(input==60)
				return "Po 1 uri";
			if(input==120)
				return "Po 2 urah";
			if(input==180)
				return "Po 3 urah";
			if(input==240)
				return "Po 4 urah";
			if(input==300)
				return "Po 5 urah";
		}
		

		else if(MainActivity.LOCALE.equals("da")) {
			
			if(input==0)
				return "Aldrig";
			if(input==1)
				return "Efter 1 minut";
			if(input==3)
				return "Efter 3 minutter";
			if(input==5)
				return "Efter 5 minutter";
			if(input==10)
				return "Efter 10 minutter";
			if(input==20)
				return "Efter 20 minutter";
			if(input==40)
				return "Efter 40 minutter";
			if(input==60)
				return "Efter 1 time";
			if(input==120)
				return "Efter 2 timer";
			if(input==180)
				return "Efter 3 timer";
			if(input==240)
				return "Efter 4 timer";
			if(input==300)
				return "Efter 5 timer";
		}
		
		// ar, sl and da are taken above, so this is "en" or a LOCALE without a branch of its own.
		else if(!MainActivity.LOCALE.equals("it") && !MainActivity.LOCALE.equals("hr")) {
			
			// These read from resources like the other methods. The Context is used only in
			// this branch.
			if(input==0)
				return c.getResources().getText(R.string.screen_off_never).toString();
			// "ru" has no branch of its own in this method, so LOCALE "ru" with input 60 comes
			// here and returns the screen_off_1hour resource.
			if(input==1)
				return c.getResources().getText(R.string.screen_off_1min).toString();
			if(input==3)
				return c.getResources().getText(R.string.screen_off_3min).toString();
			if(input==5)
				return c.getResources().getText(R.string.screen_off_5min).toString();
			if(input==10)
				return c.getResources().getText(R.string.screen_off_10min).toString();
			if(input==20)
				return c.getResources().getText(R.string.screen_off_20min).toString();
			if(input==40)
				return c.getResources().getText(R.string.screen_off_40min).toString();
			if(input==60)
				return c.getResources().getText(R.string.screen_off_1hour).toString();
			if(input==120)
				return c.getResources().getText(R.string.screen_off_2hour).toString();
			if(input==180)
				return c.getResources().getText(R.string.screen_off_3hour).toString();
			if(input==240)
				return c.getResources().getText(R.string.screen_off_4hour).toString();
			if(input==300)
				return c.getResources().getText(R.string.screen_off_5hour).toString();
		}
		
		else if(MainActivity.LOCALE.equals("it")) {
			
			if(input==0)
				return "Mai";
			if(input==1)
				return "Dopo 1 minuto";
			if(input==3)
				return "Dopo 3 minuti";
			if(input==5)
				return "Dopo 5 minuti";
			if(input==10)
				return "Dopo 10 minuti";
			if(input==20)
				return "Dopo 20 minuti";
			if(input==40)
				return "Dopo 40 minuti";
			if(input==60)
				return "Dopo 1 ora";
			if(input==120)
				return "Dopo 2 ore";
			if(input==180)
				return "Dopo 3 ore";
			if(input==240)
				return "Dopo 4 ore";
			if(input==300)
				return "Dopo 5 ore";
		}
		
		else if(MainActivity.LOCALE.equals("hr")) {
			
			if(input==0)
				return "Nikada";
			if(input==1)
				return "Nakon 1 minuti";
			if(input==3)
				return "Nakon 3 minute";
			if(input==5)
				return "Nakon 5 minuta";
			if(input==10)
				return "Nakon 10 minuta";
			if(input==20)
				return "Nakon 20 minuta";
			if(input==40)
				return "Nakon 40 minuta";
			if(input==60)
				return "Nakon 1 sata";
			if(input==120)
				return "Nakon 2 sata";
			if(input==180)
				return "Nakon 3 sata";
			if(input==240)
				return "Nakon 4 sata";
			if(input==300)
				return "Nakon 5 sati";
		}
		
		// Returned when input is not one of the listed minute values.
		return "";
	}
	
	/**
	 * Returns the preference summary shown before a choice is made; for ar, sl, da, it and hr it
	 * is the same "never" word that chooseText returns for input 0.
	 */
	public static String defaultSummary(String lang, Context c) {
		if(lang.equals("en"))
			return c.getResources().getText(R.string.close_activity_text).toString();
		// "ru" is not listed, so it shares the close_activity_text resource with "en" and unlisted
		// codes.
		if(lang.equals("ar")) 
			return "أبدا";
		else if(lang.equals("sl")) 
			return "Nikoli";
		else if(lang.equals("da")) 
			return "Aldrig";
		else if(lang.equals("it")) 
			return "Mai";
		else if(lang.equals("hr")) 
			return "Nikada";
		else return c.getResources().getText(R.string.close_activity_text).toString();
	}
	
	/**
	 * Maps an alert-interval value, given as a string of seconds, to its label in the language
	 * held by MainActivity.LOCALE.
	 */
	public static String chooseAlertText(String value ,Context c) throws NullPointerException{

		// Starts as the empty string and stays so when value matches no listed case, so unknown
		// values yield "" rather than null.
		String res = "";
		if(MainActivity.LOCALE.equals("ar")) {
			// Matching is exact string comparison: "60" matches, but "060" or " 60" does not; a
			// null value throws NullPointerException on this first call, which the throws clause
			// declares.
			if(value.equals("-1"))
				res = "لا يهتز أو حلقة";
			else if(value.equals("20"))
				res = "كل 20 ثانية";
			else if(value.equals("45"))
				res = "كل 45 ثانية";
			else if(value.equals("60"))
				res = "كل 1 دقيقة";
			else if(value.equals("180"))
				res = "كل 3 دقيقة";
			else if(value.equals("300"))
				res = "كل 5 دقائق";
			else if(value.equals("600"))
				res = "كل 10 دقائق";
		}

		else if(MainActivity.LOCALE.equals("sl")) {
			// Value 60 is worded as a single minute and 180 to 600 in minutes, while 20 and 45 are
			// worded in seconds, the same split used in every language here.
			if(value.equals("-1"))
				res = "Ne vibriraj ali zvoni";
			else if(value.equals("20"))
				res = "Vsakih 20 sekund";
			else if(value.equals("45"))
				res = "Vsakih 45 sekund";
			else if(value.equals("60"))
				res = "Vsako minuto";
			else if(value.equals("180"))
				res = "Vsake 3 minute";
			else if(value.equals("300"))
				res = "Vsakih 5 minut";
			else if(value.equals("600"))
				res = "Vsakih 10 minut";
		}
		
		else if(MainActivity.LOCALE.equals("da")) {
			if(value.equals("-1"))
				res = "Må ikke vibrere eller ring";
			else if(value.equals("20"))
				res = "Hvert 20 sekund";
			else if(value.equals("45"))
				res = "Hvert 45 sekund";
			else if(value.equals("60"))
				res = "Hvert minut";
			else if(value.equals("180"))
				res = "Hvert 3 minut";
			else if(value.equals("300"))
				res = "Hvert 5 minut";
			else if(value.equals("600"))
				res = "Hvert 10 minut";
		}
		
		
		else if(MainActivity.LOCALE.equals("it")) {
			if(value.equals("-1"))
				res = "Non vibrare o ad anello";
			else if(value.equals("20"))
				res = "Ogni 20 secondi";
			else if(value.equals("45"))
				res = "Ogni 45 secondi";
			else if(value.equals("60"))
				res = "Ogni minuto";
			else if(value.equals("180"))
				res = "Ogni 3 minuti";
			else if(value.equals("300"))
				res = "Ogni 5 minuti";
			else if(value.equals("600"))
				res = "Ogni 10 minuti";
		}
		
		else if(MainActivity.LOCALE.equals("hr")) {
			if(value.equals("-1"))
				res = "Ne vibriraj ili zvoni";
			else if(value.equals("20"))
				res = "Svakih 20 sekunde";
			else if(value.equals("45"))
				res = "svakih 45 sekunde";
			else if(value.equals("60"))
				res = "Svako minutu";
			else if(value.equals("180"))
				res = "Svakih 3. minuta";
			else if(value.equals("300"))
				res = "Svakih 5. minuta";
			else if(value.equals("600"))
				res = "Svakih 10 minuta";
		}
		
		else if(value.equals("-1"))
			res = c.getResources().getText(R.string.ring_no).toString();
		else if(value.equals("20"))
			res = c.getResources().getText(R.string.ring_20).toString();
		else if(value.equals("45"))
			res = c.getResources().getText(R.string.ring_45).toString();
		else if(value.equals("60"))
			res = c.getResources().getText(R.string.ring_1m).toString();
		else if(value.equals("180"))
			res = c.getResources().getText(R.string.ring_3m).toString();
		else if(value.equals("300"))
			res = c.getResources().getText(R.string.ring_5m).toString();
		else if(value.equals("600"))
			res = c.getResources().getText(R.string.ring_10m).toString();

		return res;
	}

	/**
	 * Writes the status label straight into the given TextView instead of returning it; wh uses
	 * the same 1, 2, 3 codes as the returning overload.
	 */
	public static void isRunningInBackground(String lang, TextView input, int wh, Context c) {
		// Unlike the returning overload, "en" and "ru" are part of one else-if chain here, so
		// exactly one language block runs and nothing falls through.
		if(lang.equals("en")) {
			if(wh == 1)
				input.setText(c.getResources().getText(R.string.bg_running).toString());
			if(wh == 2)
				input.setText(c.getResources().getText(R.string.bg_no).toString());
			if(wh == 3)
				input.setText(c.getResources().getText(R.string.bg_pen).toString());
		}
		else if(lang.equals("ar")) {
			// When wh is not 1, 2 or 3, no setText call runs and the TextView keeps whatever text
			// it had.
			if(wh == 1)
				input.setText(RUNNING_IN_BACKGROUND_AR);
			if(wh == 2)
				input.setText(NOT_RUNNING_IN_BACKGROUND_AR);
			if(wh == 3)
				input.setText(PENDING_AR);
		}
		else if(lang.equals("ru")) {
			if(wh == 1)
				input.setText(RUNNING_IN_BACKGROUND_RU);
			if(wh == 2)
				input.setText(NOT_RUNNING_IN_BACKGROUND_RU);
			if(wh == 3)
				input.setText(PENDING_RU);
		}
		else if(lang.equals("sl")) {
			if(wh == 1)
				input.setText(RUNNING_IN_BACKGROUND_SL);
			if(wh == 2)
				input.setText(NOT_RUNNING_IN_BACKGROUND_SL);
			if(wh == 3)
				input.setText(PENDING_SL);
		}
		else if(lang.equals("da")) {
			if(wh == 1)
				input.setText(RUNNING_IN_BACKGROUND_DA);
			if(wh == 2)
				input.setText(NOT_RUNNING_IN_BACKGROUND_DA);
			if(wh == 3)
				input.setText(PENDING_DA);
		}
		else if(lang.equals("it")) {
			if(wh == 1)
				input.setText(RUNNING_IN_BACKGROUND_IT);
			if(wh == 2)
				input.setText(NOT_RUNNING_IN_BACKGROUND_IT);
			if(wh == 3)
				input.setText(PENDING_IT);
		}
		else if(lang.equals("hr")) {
			if(wh == 1)
				input.setText(RUNNING_IN_BACKGROUND_CRO);
			if(wh == 2)
				input.setText(NOT_RUNNING_IN_BACKGROUND_CRO);
			if(wh == 3)
				input.setText(PENDING_CRO);
		}
		
		else {
			// Unlisted language codes get the resource strings here, as in the returning
			// overload.
			if(wh == 1)
				input.setText(c.getResources().getString(R.string.bg_running));
			// getString returns the same text as getText(...).toString() used elsewhere, apart
			// from any styling, which setText would not receive from the other form either.
			if(wh == 2)
				input.setText(c.getResources().getString(R.string.bg_no));
			if(wh == 3)
				input.setText(c.getResources().getString(R.string.bg_pen));
		}

	}
	
	
}
