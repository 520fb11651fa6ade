/*
 * Returns display text for a numeric text index in the current language, so the rest of the
 * program can show labels, prompts and messages in 28 languages. The static field language chooses
 * the language. getText switches first on the index and then on language. Any language number
 * without its own case, including 0 and values outside 0 to 27, gets the English text from the
 * inner default. languageTable pairs each language number with a code and a native name, but
 * getText never reads it. A few entries build their text by calling getText for other indices, and
 * one reads the app name through GameUtil, so each result depends on language at the moment of the
 * call.
 */
package card.trefa.widget;

import card.trefa.GameUtil;
import card.trefa.R;

import java.util.Locale;

/**
 * Every member is static, so callers use Texts.language, Texts.languageTable and Texts.getText
 * directly and no instance ever holds state. The final modifier stops subclassing; it does not
 * prevent creating an instance through the implicit public constructor, although an instance would
 * have nothing of its own to hold.
 */
public final class Texts {
	/**
	 * Language number read on every getText call, including the nested calls that some entries
	 * make. Each inner switch in getText uses the same numbers as the rows of languageTable, from
	 * 0 to 27. The field starts at 0, and 0 has no explicit case anywhere, so until a caller
	 * assigns another value every lookup returns the English text. Nothing checks the range: 40 or
	 * -1 is accepted and simply selects the English defaults. Changing the field affects only
	 * later calls, not strings already returned.
	 */
	public static int language = 0;
	/**
	 * Row position is the language number. Element 0 of each row is a short code and element 1 is
	 * the language's own name, so languageTable[4][0] is "RU" and the same 4 selects that
	 * language's case inside getText. getText never reads this table, so adding a row adds no
	 * translations; every translated index in getText would also need a new case for the new
	 * number. The final modifier fixes only the outer array reference; the rows and the strings
	 * inside them can still be reassigned.
	 */
	public final static String[][] languageTable = {
		/*0*/{"EN", "English"}, // 00
		/*1*/{"UA", "\u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430"}, // 01
		/*2*/{"BY", "\u0411\u0435\u043b\u0430\u0440\u0443\u0441\u043a\u0456"}, // 02
		/*3*/{"KZ", "\u049a\u0430\u0437\u0430\u049b"}, // 03
		/*4*/{"RU", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439"}, // 04
		/*5*/{"CZ", "\u010cesk\u00fd"}, // 05
		/*6*/{"HR", "Hrvatski"}, // 06
		/*7*/{"DK", "Danske"}, // 07
		/*8*/{"EE", "Eesti"}, // 08
		/*9*/{"FI", "Suomen"}, // 09
		/*10*/{"FR", "Fran\u00e7ais"}, // 10
		/*11*/{"DE", "Deutsch"}, // 11
		/*12*/{"GR", "\u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ae"}, // 12
		/*13*/{"HU", "Magyar"}, // 13
		/*14*/{"IS", "\u00cdslenskun\u00e1m"}, // 14
		/*15*/{"IT", "Italiana"}, // 15
		/*16*/{"LV", "Latvijas"}, // 16
		/*17*/{"LT", "Lietuvie\u0161u"}, // 17
		/*18*/{"NL", "Nederlands"}, // 18
		/*19*/{"PL", "Polski"}, // 19
		/*20*/{"PT", "Portugu\u00eas"}, // 20
		/*21*/{"SK", "Slovensk\u00fd"}, // 21
		/*22*/{"ES", "Espa\u00f1ol"}, // 22
		/*23*/{"SE", "Svensk"}, // 23
		/*24*/{"TH", "\u0e20\u0e32\u0e29\u0e32\u0e44\u0e17\u0e22"}, // 24
		/*25*/{"CN", "\u4e2d\u56fd"}, // 25
		/*26*/{"JP", "\u65e5\u672c\u4eba"}, // 26
		/*27*/{"KR", "\ud55c\uad6d\uc758"}, // 27
	};
	/**
	 * Looks up one text entry. The outer switch picks the entry by index; translated entries then
	 * switch on language and fall back to the English literal in the inner default. Indices 1 to
	 * 65 all have cases; 0, negatives and anything above 65 reach the outer default, which logs
	 * the pair and returns "Error". Every path assigns a string literal or a concatenation, so the
	 * method never returns null. Any exception thrown while the text is built is caught and also
	 * becomes "Error".
	 */
	public static String getText(int index) {
		// Every branch below assigns this variable, so this starting empty value is never what
		// gets returned. Indices that are meant to give empty text assign "" explicitly instead of
		// relying on this start value.
		String string = "";
		// The try wraps the whole lookup, including the nested getText calls for indices 31 and 50
		// and the app-name lookup for index 40. A failure in any of them ends in the catch and the
		// caller gets "Error" instead of an exception. A nested getText call has its own try, so a
		// failure inside it is turned into "Error" there, and that word is joined into the outer
		// text instead of reaching this catch.
		try {
			// Outer switch on the text index. Each case ends with its own break after any inner
			// switch. Without that break, control would fall into the next index case and
			// overwrite string with that entry's text. For example, after index 6 it would fall
			// into index 7 and return the By Suit wording instead of the Layout wording.
			switch (index) {
				// These seven indices give empty text for every language and have no inner switch,
				// so language has no effect on them. They are different from the outer default:
				// these return "" quietly, while an unhandled index such as 0 logs a debug line
				// and returns "Error". The gap between 33 and 38 in the case labels is covered by
				// 34 to 37 being listed here.
				case 1: case 2: case 3: case 34: case 35: case 36: case 37:
					string = "";
					break;
				// Index 4 is one fixed character, written as a Unicode escape and identical for
				// every language, so no inner switch is needed.
				case 4:
					string = "\u00bf";
					break;
				// Index 5 is a plain question mark, also the same in every language.
				case 5:
					string = "?";
					break;
				// Index 6, English default "Layout". Languages 5, 7, 9, 11, 15, 20, 21, 22 and 23
				// each assign their own "Layout" literal, which matches the default. Changing only
				// the default would therefore leave those nine languages on the old word. Worked
				// example: with language set to 6 the method returns "Izgled", with 18 it returns
				// "Lay-out", and with 0 or 35 it returns "Layout".
				case 6:
					switch (language) {
						// The default label comes first, but a Java switch still checks every case
						// label before it uses default, so this position does not change which
						// branch runs. The same holds for every inner switch in this method that
						// starts with default.
						default:
							string = "Layout";
							break;
						case 1:
							string = "\u0420\u043e\u0437\u043a\u043b\u0430\u0434";
							break;
						case 2:
							string = "\u0420\u0430\u0437\u043c\u044f\u0448\u0447\u044d\u043d\u043d\u0435";
							break;
						case 3:
							string = "\u041e\u0440\u043d\u0430\u043b\u0430\u0441\u0443";
							break;
						case 4:
							string = "\u0420\u0430\u0441\u043a\u043b\u0430\u0434";
							break;
						case 5:
							string = "Layout";
							break;
						case 6:
							string = "Izgled";
							break;
						case 7:
							string = "Layout";
							break;
						case 8:
							string = "Paigutus";
							break;
						case 9:
							string = "Layout";
							break;
						case 10:
							string = "Mise en page";
							break;
						case 11:
							string = "Layout";
							break;
						case 12:
							string = "\u0394\u03b9\u03ac\u03c4\u03b1\u03be\u03b7";
							break;
						case 13:
							string = "Elrendez\u00e9s";
							break;
						case 14:
							string = "Skipulag";
							break;
						case 15:
							string = "Layout";
							break;
						case 16:
							string = "Izk\u0101rtojums";
							break;
						case 17:
							string = "Maketas";
							break;
						case 18:
							string = "Lay-out";
							break;
						case 19:
							string = "Uk\u0142ad";
							break;
						case 20:
							string = "Layout";
							break;
						case 21:
							string = "Layout";
							break;
						case 22:
							string = "Layout";
							break;
						case 23:
							string = "Layout";
							break;
						case 24:
							string = "\u0e40\u0e25\u0e22\u0e4c\u0e40\u0e2d\u0e32\u0e15\u0e4c";
							break;
						case 25:
							string = "\u5e03\u5c40";
							break;
						case 26:
							string = "\u30ec\u30a4\u30a2\u30a6\u30c8";
							break;
						case 27:
							string = "\ub808\uc774\uc544\uc6c3";
							break;
					}
					break;
				// Index 7, English default "By Suit". Each language from 1 to 27 has its own case,
				// so only 0 and out-of-range numbers reach the default. Worked example: language
				// 18 gives "Door pak", language 11 gives "Von Anzug", and language 0 gives "By
				// Suit". Index 8 directly below is the "By Value" counterpart and follows the same
				// layout.
				case 7:
					switch (language) {
						default:
							string = "By Suit";
							break;
						case 1:
							string = "\u0417\u0430 \u043c\u0430\u0441\u0442\u044f\u043c\u0438";
							break;
						case 2:
							string = "\u041f\u0430 \u043f\u0430\u0437\u043e\u0432\u0435";
							break;
						case 3:
							string = "\u041a\u043e\u0441\u0442\u044e\u043c\u0456\u043d";
							break;
						case 4:
							string = "\u041f\u043e \u043c\u0430\u0441\u0442\u0438";
							break;
						case 5:
							string = "Podle barvy";
							break;
						case 6:
							string = "Do odijelo";
							break;
						case 7:
							string = "Efter kul\u00f8r";
							break;
						case 8:
							string = "Masti";
							break;
						case 9:
							string = "Jonka puku";
							break;
						case 10:
							string = "En costume";
							break;
						case 11:
							string = "Von Anzug";
							break;
						case 12:
							string = "\u039c\u03b5 \u03ba\u03bf\u03c3\u03c4\u03bf\u03cd\u03bc\u03b9";
							break;
						case 13:
							string = "By \u00f6lt\u00f6ny";
							break;
						case 14:
							string = "By f\u00f6t";
							break;
						case 15:
							string = "Per esempio";
							break;
						case 16:
							string = "P\u0113c masts";
							break;
						case 17:
							string = "Iki kostiumas";
							break;
						case 18:
							string = "Door pak";
							break;
						case 19:
							string = "Przez garnitur";
							break;
						case 20:
							string = "Por exemplo";
							break;
						case 21:
							string = "Pod\u013ea farby";
							break;
						case 22:
							string = "Por ejemplo";
							break;
						case 23:
							string = "Genom kostym";
							break;
						case 24:
							string = "\u0e42\u0e14\u0e22\u0e0a\u0e38\u0e14";
							break;
						case 25:
							string = "\u901a\u8fc7\u8bc9\u8bbc";
							break;
						case 26:
							string = "\u30b9\u30fc\u30c4\u30d0\u30a4";
							break;
						case 27:
							string = "\uc18c\uc1a1\uc73c\ub85c";
							break;
					}
					break;
				// Index 8, English default "By Value". Two case groups share one literal: 5 and 21
				// both take "Hodnotou", and 20 and 22 both take "Por valor". Editing a grouped
				// literal changes both languages at once. To give one of them its own wording,
				// split it into a separate case. Every other language from 1 to 27 has its own
				// line.
				case 8:
					switch (language) {
						default:
							string = "By Value";
							break;
						case 1:
							string = "\u0417\u0430 \u0437\u043d\u0430\u0447\u0435\u043d\u043d\u044f\u043c";
							break;
						case 2:
							string = "\u041f\u0430 \u0437\u043d\u0430\u0447\u044d\u043d\u043d\u0456";
							break;
						case 3:
							string = "\u049a\u04b1\u043d\u0493\u0430 \u0430\u0437\u0430\u0439\u0442\u044b\u043b\u0430\u0434\u044b";
							break;
						case 4:
							string = "\u041f\u043e \u0437\u043d\u0430\u0447\u0435\u043d\u0438\u044e";
							break;
						case 5: case 21:
							string = "Hodnotou";
							break;
						case 6:
							string = "Po vrijednosti";
							break;
						case 7:
							string = "Af v\u00e6rdien";
							break;
						case 8:
							string = "V\u00e4\u00e4rtuse j\u00e4rgi";
							break;
						case 9:
							string = "Arvosta";
							break;
						case 10:
							string = "Par valeur";
							break;
						case 11:
							string = "Nach Wert";
							break;
						case 12:
							string = "\u039c\u03b5 \u03c4\u03b9\u03bc\u03ae";
							break;
						case 13:
							string = "\u00c9rt\u00e9k";
							break;
						case 14:
							string = "Me\u00f0 gildi";
							break;
						case 15:
							string = "Per valore";
							break;
						case 16:
							string = "V\u0113rt\u012bbu";
							break;
						case 17:
							string = "Pagal vert\u0119";
							break;
						case 18:
							string = "Door waarde";
							break;
						case 19:
							string = "Przez warto\u015b\u0107";
							break;
						case 20: case 22:
							string = "Por valor";
							break;
						case 23:
							string = "Med v\u00e4rde";
							break;
						case 24:
							string = "\u0e14\u0e49\u0e27\u0e22\u0e04\u0e48\u0e32";
							break;
						case 25:
							string = "\u6309\u4ef7\u503c\u8ba1\u7b97";
							break;
						case 26:
							string = "\u4fa1\u5024\u306b\u3088\u3063\u3066";
							break;
						case 27:
							string = "\uac12\uc744 \uae30\uc900\uc73c\ub85c";
							break;
					}
					break;
				// Index 9, English default "Sound". Languages 5, 6 and 21 share one "Zvuk" literal
				// through a single grouped case, so all three change together. Portuguese and
				// Spanish are separate here: 20 gives "Som" and 22 gives "Sonido". Worked example:
				// language 6 gives "Zvuk", language 10 gives "Son", and any number above 27 gives
				// "Sound".
				case 9:
					switch (language) {
						default:
							string = "Sound";
							break;
						case 1:
							string = "\u0417\u0432\u0443\u043a";
							break;
						case 2:
							string = "\u0413\u0443\u043a";
							break;
						case 3:
							string = "\u0414\u044b\u0431\u044b\u0441";
							break;
						case 4:
							string = "\u0417\u0432\u0443\u043a";
							break;
						case 5: case 6: case 21:
							string = "Zvuk";
							break;
						case 7:
							string = "Lyd";
							break;
						case 8:
							string = "Heli";
							break;
						case 9:
							string = "\u00c4\u00e4ni";
							break;
						case 10:
							string = "Son";
							break;
						case 11:
							string = "Ton";
							break;
						case 12:
							string = "\u0389\u03c7\u03bf\u03c2";
							break;
						case 13:
							string = "Hang";
							break;
						case 14:
							string = "Hlj\u00f3\u00f0";
							break;
						case 15:
							string = "Suono";
							break;
						case 16:
							string = "Ska\u0146u";
							break;
						case 17:
							string = "Garsas";
							break;
						case 18:
							string = "Klinken";
							break;
						case 19:
							string = "D\u017awi\u0119k";
							break;
						case 20:
							string = "Som";
							break;
						case 22:
							string = "Sonido";
							break;
						case 23:
							string = "Ljud";
							break;
						case 24:
							string = "\u0e40\u0e2a\u0e35\u0e22\u0e07";
							break;
						case 25:
							string = "\u58f0\u97f3";
							break;
						case 26:
							string = "\u805e\u3053\u3048\u308b";
							break;
						case 27:
							string = "\uc18c\ub9ac";
							break;
					}
					break;
				// Index 10, English default "Animation". Languages 7, 10, 11 and 23 assign
				// literals that equal the default word, and cases 3 and 4 hold identical escaped
				// literals written out twice. In each of these groups a change to one line leaves
				// the others as they were. Worked example: language 15 gives "Animazione" and
				// language 19 gives "Animacja".
				case 10:
					switch (language) {
						default:
							string = "Animation";
							break;
						case 1:
							string = "\u0410\u043d\u0456\u043c\u0430\u0446\u0456\u044f";
							break;
						case 2:
							string = "\u0410\u043d\u0456\u043c\u0430\u0446\u044b\u044f";
							break;
						case 3:
							string = "\u0410\u043d\u0438\u043c\u0430\u0446\u0438\u044f";
							break;
						case 4:
							string = "\u0410\u043d\u0438\u043c\u0430\u0446\u0438\u044f";
							break;
						case 5:
							string = "Animace";
							break;
						case 6:
							string = "Animacija";
							break;
						case 7:
							string = "Animation";
							break;
						case 8:
							string = "Animatsioon";
							break;
						case 9:
							string = "Animaatio";
							break;
						case 10:
							string = "Animation";
							break;
						case 11:
							string = "Animation";
							break;
						case 12:
							string = "\u03a8\u03c5\u03c7\u03b1\u03b3\u03c9\u03b3\u03af\u03b1";
							break;
						case 13:
							string = "Anim\u00e1ci\u00f3";
							break;
						case 14:
							string = "Teiknimyndir";
							break;
						case 15:
							string = "Animazione";
							break;
						case 16:
							string = "Anim\u0101cija";
							break;
						case 17:
							string = "Animacijos";
							break;
						case 18:
							string = "Animatie";
							break;
						case 19:
							string = "Animacja";
							break;
						case 20:
							string = "Anima\u00e7\u00e3o";
							break;
						case 21:
							string = "Anim\u00e1cie";
							break;
						case 22:
							string = "Animaci\u00f3n";
							break;
						case 23:
							string = "Animation";
							break;
						case 24:
							string = "\u0e19\u0e34\u0e40\u0e21\u0e0a\u0e31\u0e48\u0e19";
							break;
						case 25:
							string = "\u52a8\u753b";
							break;
						case 26:
							string = "\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3";
							break;
						case 27:
							string = "\uc560\ub2c8\uba54\uc774\uc158";
							break;
					}
					break;
				// Index 11, English default "Play". Index 31 embeds this entry twice through
				// getText(11), so changing the wording here for a language also changes the
				// instructions for that language. Languages 5, 15 and 21 assign "Play" explicitly,
				// which matches the default. Worked example: language 11 gives "Spielen", and the
				// instructions for language 11 then quote 'Spielen'.
				case 11:
					switch (language) {
						default:
							string = "Play";
							break;
						case 1:
							string = "\u0413\u0440\u0430\u0442\u0438";
							break;
						case 2:
							string = "\u0413\u0443\u043b\u044f\u0446\u044c";
							break;
						case 3:
							string = "O\u0439\u044b\u043d";
							break;
						case 4:
							string = "\u0418\u0433\u0440\u0430\u0442\u044c";
							break;
						case 5:
							string = "Play";
							break;
						case 6:
							string = "Igrajte";
							break;
						case 7:
							string = "Afspil";
							break;
						case 8:
							string = "Esita";
							break;
						case 9:
							string = "Pelata";
							break;
						case 10:
							string = "Lecture";
							break;
						case 11:
							string = "Spielen";
							break;
						case 12:
							string = "\u03a0\u03b1\u03af\u03be\u03c4\u03b5";
							break;
						case 13:
							string = "Lej\u00e1tsz\u00e1s";
							break;
						case 14:
							string = "Spila";
							break;
						case 15:
							string = "Play";
							break;
						case 16:
							string = "Sp\u0113l\u0113t";
							break;
						case 17:
							string = "\u017daisti";
							break;
						case 18:
							string = "Spelen";
							break;
						case 19:
							string = "Gra\u0107";
							break;
						case 20:
							string = "Para Jogar";
							break;
						case 21:
							string = "Play";
							break;
						case 22:
							string = "Juega";
							break;
						case 23:
							string = "Spela";
							break;
						case 24:
							string = "\u0e01\u0e32\u0e23\u0e40\u0e25\u0e48\u0e19";
							break;
						case 25:
							string = "\u73a9";
							break;
						case 26:
							string = "\u518d\u751f";
							break;
						case 27:
							string = "\uc7ac\uc0dd\ud569\ub2c8\ub2e4";
							break;
					}
					break;
				// Indices 12 to 15 are fixed connection-mode names shared by every language, with
				// no inner switch. The index 31 instructions spell the same four names directly
				// inside their literals instead of calling getText for them. Renaming one here
				// therefore does not update those instructions.
				case 12:
					string = "Android";
					break;
				case 13:
					string = "Bluetooth";
					break;
				case 14:
					string = "Internet";
					break;
				case 15:
					string = "Wi-Fi local";
					break;
				// Index 16, English default "Classic". Languages 5, 6, 7, 8, 9, 12, 13, 16, 18 and
				// 21 each assign their own "Classic" literal, the same as the default. The rest
				// have their own wording, for example 10 gives "Classique", 11 gives "Klassiker"
				// and 15 gives "Classico". Index 17 directly below is its "Passing" counterpart.
				case 16:
					switch (language) {
						default:
							string = "Classic";
							break;
						case 1:
							string = "\u041f\u0456\u0434\u043a\u0438\u0434\u043d\u0438\u0439";
							break;
						case 2:
							string = "\u041f\u0430\u0434\u043a\u0456\u0434\u043d\u044b";
							break;
						case 3:
							string = "\u0422\u0430\u0441\u0442\u0430\u043b\u0493\u0430\u043d";
							break;
						case 4:
							string = "\u041f\u043e\u0434\u043a\u0438\u0434\u043d\u043e\u0439";
							break;
						case 5:
							string = "Classic";
							break;
						case 6:
							string = "Classic";
							break;
						case 7:
							string = "Classic";
							break;
						case 8:
							string = "Classic";
							break;
						case 9:
							string = "Classic";
							break;
						case 10:
							string = "Classique";
							break;
						case 11:
							string = "Klassiker";
							break;
						case 12:
							string = "Classic";
							break;
						case 13:
							string = "Classic";
							break;
						case 14:
							string = "Klass\u00edskt";
							break;
						case 15:
							string = "Classico";
							break;
						case 16:
							string = "Classic";
							break;
						case 17:
							string = "Klasikinis";
							break;
						case 18:
							string = "Classic";
							break;
						case 19:
							string = "Klasyczna";
							break;
						case 20:
							string = "Cl\u00e1ssico";
							break;
						case 21:
							string = "Classic";
							break;
						case 22:
							string = "Cl\u00e1sico";
							break;
						case 23:
							string = "Klassiska";
							break;
						case 24:
							string = "\u0e04\u0e25\u0e32\u0e2a\u0e2a\u0e34\u0e01";
							break;
						case 25:
							string = "\u7ecf\u5178";
							break;
						case 26:
							string = "\u30af\u30e9\u30b7\u30c3\u30af";
							break;
						case 27:
							string = "\ud074\ub798\uc2dd";
							break;
					}
					break;
				// Index 17, English default "Passing". Every language from 1 to 27 has its own
				// case, so the default is used only for 0 and out-of-range numbers. Worked
				// example: language 6 gives "Prenosiva", language 18 gives "Overdraagbaar", and
				// language 22 gives "Transferible".
				case 17:
					switch (language) {
						default:
							string = "Passing";
							break;
						case 1:
							string = "\u041f\u0435\u0440\u0435\u043a\u043b\u0430\u0434\u043d\u0438\u0439";
							break;
						case 2:
							string = "\u041f\u0435\u0440\u0430\u043a\u043b\u0430\u0434\u043d\u043e\u0439";
							break;
						case 3:
							string = "\u0410\u0443\u0434\u0430\u0440\u0430\u0442\u044b\u043d";
							break;
						case 4:
							string = "\u041f\u0435\u0440\u0435\u0432\u043e\u0434\u043d\u043e\u0439";
							break;
						case 5:
							string = "P\u0159evoditeln\u00e9";
							break;
						case 6:
							string = "Prenosiva";
							break;
						case 7:
							string = "Overdrages";
							break;
						case 8:
							string = "Vabalt";
							break;
						case 9:
							string = "Siirrett\u00e4viss\u00e4";
							break;
						case 10:
							string = "Transf\u00e9rable";
							break;
						case 11:
							string = "\u00dcbertragbar";
							break;
						case 12:
							string = "\u039a\u03b9\u03bd\u03b7\u03c4\u03ad\u03c2";
							break;
						case 13:
							string = "\u00c1truh\u00e1zhat\u00f3";
							break;
						case 14:
							string = "Framseljanleg";
							break;
						case 15:
							string = "Trasferibile";
							break;
						case 16:
							string = "Nododamas";
							break;
						case 17:
							string = "Perleid\u017eiam\u0173";
							break;
						case 18:
							string = "Overdraagbaar";
							break;
						case 19:
							string = "Zbywalne";
							break;
						case 20:
							string = "Transfer\u00edvel";
							break;
						case 21:
							string = "Prevodite\u013en\u00e9";
							break;
						case 22:
							string = "Transferible";
							break;
						case 23:
							string = "\u00d6verl\u00e5tas";
							break;
						case 24:
							string = "\u0e17\u0e35\u0e48\u0e42\u0e2d\u0e19";
							break;
						case 25:
							string = "\u8f6c\u8ba9";
							break;
						case 26:
							string = "\u8b72\u6e21\u53ef\u80fd";
							break;
						case 27:
							string = "\uc591\ub3c4";
							break;
					}
					break;
				// Indices 18 and 19 are fixed strings used for every language. The first is
				// written with no spaces and the second has a space on each side of the x, so the
				// two differ in length and form even though both name a grouping of players.
				case 18:
					string = "1x1x1x1";
					break;
				case 19:
					string = "2 x 2";
					break;
				// Index 20, English default "At the desk". Every language from 1 to 27 has a case.
				// Worked example: language 5 gives "U stolu", language 19 gives "Przy biurku", and
				// language 18 gives "Aan de balie".
				case 20:
					switch (language) {
						default:
							string = "At the desk";
							break;
						case 1:
							string = "\u0417\u0430 \u0441\u0442\u043e\u043b\u043e\u043c";
							break;
						case 2:
							string = "\u0417\u0430 \u0441\u0442\u0430\u043b\u043e\u043c";
							break;
						case 3:
							string = "\u04ae\u0441\u0442\u0435\u043b\u0434\u0435";
							break;
						case 4:
							string = "\u0417\u0430 \u0441\u0442\u043e\u043b\u043e\u043c";
							break;
						case 5:
							string = "U stolu";
							break;
						case 6:
							string = "Na stolu";
							break;
						case 7:
							string = "Ved skrivebordet";
							break;
						case 8:
							string = "Laua";
							break;
						case 9:
							string = "\u00c4\u00e4ress\u00e4";
							break;
						case 10:
							string = "Au bureau";
							break;
						case 11:
							string = "An der Rezeption";
							break;
						case 12:
							string = "\u03a3\u03c4\u03bf \u03b3\u03c1\u03b1\u03c6\u03b5\u03af\u03bf";
							break;
						case 13:
							string = "A pultn\u00e1l";
							break;
						case 14:
							string = "\u00c1 bor\u00f0inu";
							break;
						case 15:
							string = "Al banco";
							break;
						case 16:
							string = "Pie galda";
							break;
						case 17:
							string = "Tuo stalo";
							break;
						case 18:
							string = "Aan de balie";
							break;
						case 19:
							string = "Przy biurku";
							break;
						case 20:
							string = "No balc\u00e3o";
							break;
						case 21:
							string = "Pri stole";
							break;
						case 22:
							string = "En la recepci\u00f3n";
							break;
						case 23:
							string = "P\u00e5 skrivbordet";
							break;
						case 24:
							string = "\u0e17\u0e35\u0e48\u0e42\u0e15\u0e4a\u0e30\u0e17\u0e33\u0e07\u0e32\u0e19";
							break;
						case 25:
							string = "\u5728\u529e\u516c\u684c";
							break;
						case 26:
							string = "\u30c7\u30b9\u30af\u3067";
							break;
						case 27:
							string = "\ub370\uc2a4\ud06c";
							break;
					}
					break;
				// Index 21, English default "Level". This switch has no case for language 5, so
				// language 5 takes "Level" from the default. Languages 6, 8, 13 and 21 assign
				// "Level" explicitly, and 7, 10 and 18 share one "Niveau" literal through a
				// grouped case. The labels are not in numeric order, which has no effect on
				// matching. Worked example: language 11 gives "Ebene" and language 5 gives
				// "Level".
				case 21:
					switch (language) {
						default:
							string = "Level";
							break;
						case 1:
							string = "\u0420\u0456\u0432\u0435\u043d\u044c";
							break;
						case 2:
							string = "\u040e\u0437\u0440\u043e\u0432\u0435\u043d\u044c";
							break;
						case 3:
							string = "\u0414\u0435\u04a3\u0433\u0435\u0439";
							break;
						case 4:
							string = "\u0423\u0440\u043e\u0432\u0435\u043d\u044c";
							break;
						case 7: case 10: case 18:
							string = "Niveau";
							break;
						case 6:
							string = "Level";
							break;
						case 8:
							string = "Level";
							break;
						case 9:
							string = "Tasolla";
							break;
						case 11:
							string = "Ebene";
							break;
						case 12:
							string = "\u0395\u03c0\u03af\u03c0\u03b5\u03b4\u03bf";
							break;
						case 13:
							string = "Level";
							break;
						case 14:
							string = "Stigi";
							break;
						case 15:
							string = "Livello";
							break;
						case 16:
							string = "L\u012bmen\u012b";
							break;
						case 17:
							string = "Lygis";
							break;
						case 19:
							string = "Poziom";
							break;
						case 20:
							string = "N\u00edvel";
							break;
						case 21:
							string = "Level";
							break;
						case 22:
							string = "Nivel";
							break;
						case 23:
							string = "Niv\u00e5";
							break;
						case 24:
							string = "\u0e0a\u0e31\u0e49\u0e19";
							break;
						case 25:
							string = "\u6c34\u5e73";
							break;
						case 26:
							string = "\u30ec\u30d9\u30eb";
							break;
						case 27:
							string = "\ub808\ubca8";
							break;
					}
					break;
				// Index 22 is a fixed "OK" for every language.
				case 22:
					string = "OK";
					break;
				// Index 23, English default "Yes". Languages 1 and 2 share a single string, so
				// editing it changes both at once.
				case 23:
					// Case 19 is listed right after the shared 1-and-2 group, out of numeric
					// order, which changes nothing. Unlike that group, languages 7, 11, 18 and 23
					// each have a separate "Ja" literal, so changing one of them does not change
					// the others. Worked example: language 19 gives "Tak", language 10 gives
					// "Oui", and language 0 gives "Yes".
					switch (language) {
						default:
							string = "Yes";
							break;
						case 1: case 2:
							string = "\u0422\u0430\u043a";
							break;
						case 19:
							string = "Tak";
							break;
						case 3:
							string = "\u0418\u04d9";
							break;
						case 4:
							string = "\u0414\u0430";
							break;
						case 5:
							string = "Ano";
							break;
						case 6:
							string = "Da";
							break;
						case 7:
							string = "Ja";
							break;
						case 8:
							string = "Jah";
							break;
						case 9:
							string = "Kyll\u00e4";
							break;
						case 10:
							string = "Oui";
							break;
						case 11:
							string = "Ja";
							break;
						case 12:
							string = "\u039d\u03b1\u03b9";
							break;
						case 13:
							string = "Igen";
							break;
						case 14:
							string = "J\u00e1";
							break;
						case 15:
							string = "S\u00ec";
							break;
						case 16:
							string = "J\u0101";
							break;
						case 17:
							string = "Taip";
							break;
						case 18:
							string = "Ja";
							break;
						case 20:
							string = "Sim";
							break;
						case 21:
							string = "\u00c1no";
							break;
						case 22:
							string = "S\u00ed";
							break;
						case 23:
							string = "Ja";
							break;
						case 24:
							string = "\u0e43\u0e0a\u0e48";
							break;
						case 25:
							string = "\u662f";
							break;
						case 26:
							string = "\u306f\u3044";
							break;
						case 27:
							string = "\uc608";
							break;
					}
					break;
				// Index 24, English default "No". Two grouped cases share literals: 5, 6 and 17
				// take "Ne", and 8 and 9 take "Ei". Languages 19 and 21 both read "Nie" but
				// through separate cases. Languages 15 and 22 assign "No" explicitly, which
				// matches the default. Worked example: language 11 gives "Nein" and language 13
				// gives "Nem".
				case 24:
					switch (language) {
						default:
							string = "No";
							break;
						case 1:
							string = "\u041d\u0456";
							break;
						case 2:
							string = "\u041d\u044f";
							break;
						case 3:
							string = "\u0416\u043e\u049b";
							break;
						case 4:
							string = "\u041d\u0435\u0442";
							break;
						case 5: case 6: case 17:
							string = "Ne";
							break;
						case 7:
							string = "Nej";
							break;
						case 8: case 9:
							string = "Ei";
							break;
						case 10:
							string = "Non";
							break;
						case 11:
							string = "Nein";
							break;
						case 12:
							string = "\u038c\u03c7\u03b9";
							break;
						case 13:
							string = "Nem";
							break;
						case 14:
							string = "Nei";
							break;
						case 15:
							string = "No";
							break;
						case 16:
							string = "N\u0113";
							break;
						case 18:
							string = "Nee";
							break;
						case 19:
							string = "Nie";
							break;
						case 20:
							string = "N\u00e3o";
							break;
						case 21:
							string = "Nie";
							break;
						case 22:
							string = "No";
							break;
						case 23:
							string = "Nej";
							break;
						case 24:
							string = "\u0e40\u0e25\u0e02\u0e17\u0e35\u0e48";
							break;
						case 25:
							string = "\u53f7";
							break;
						case 26:
							string = "\u3044\u3044\u3048";
							break;
						case 27:
							string = "\uc544\ub2c8\uc624";
							break;
					}
					break;
				// Index 25, English default "Close". This switch has no case for language 23, so
				// language 23 gets the English "Close" while every other language from 1 to 27 has
				// its own literal. Worked example: language 11 gives the German word, language 15
				// gives "Chiudi", and language 23 gives "Close".
				case 25:
					switch (language) {
						default:
							string = "Close";
							break;
						case 1:
							string = "\u0417\u0430\u043a\u0440\u0438\u0442\u0438";
							break;
						case 2:
							string = "\u0417\u0430\u043a\u0440\u044b\u0446\u044c";
							break;
						case 3:
							string = "\u0416\u0430\u0431\u0443";
							break;
						case 4:
							string = "\u0417\u0430\u043a\u0440\u044b\u0442\u044c";
							break;
						case 5:
							string = "Zav\u0159\u00edt";
							break;
						case 6:
							string = "Zatvori";
							break;
						case 7:
							string = "Luk";
							break;
						case 8:
							string = "Sule";
							break;
						case 9:
							string = "L\u00e4hell\u00e4";
							break;
						case 10:
							string = "Fermer";
							break;
						case 11:
							string = "Schlie\u00dfen";
							break;
						case 12:
							string = "\u039a\u03bb\u03b5\u03af\u03c3\u03b9\u03bc\u03bf";
							break;
						case 13:
							string = "K\u00f6zel";
							break;
						case 14:
							string = "Loka";
							break;
						case 15:
							string = "Chiudi";
							break;
						case 16:
							string = "Aizv\u0113rt";
							break;
						case 17:
							string = "U\u017edaryti";
							break;
						case 18:
							string = "Sluiten";
							break;
						case 19:
							string = "Zamknij";
							break;
						case 20:
							string = "Fechar";
							break;
						case 21:
							string = "Zatvori\u0165";
							break;
						case 22:
							string = "Cerrar";
							break;
						case 24:
							string = "\u0e1b\u0e34\u0e14";
							break;
						case 25:
							string = "\u5173\u95ed";
							break;
						case 26:
							string = "\u9589\u3058\u308b";
							break;
						case 27:
							string = "\ub2eb\uc2b5\ub2c8\ub2e4";
							break;
					}
					break;
				// Index 26, English default "Thank You!". Every language from 1 to 27 has a case.
				// Worked example: language 15 gives "Grazie!", language 16 gives "Paldies!", and
				// language 9 gives "Kiitos!".
				case 26:
					switch (language) {
						default:
							string = "Thank You!";
							break;
						case 1:
							string = "\u0421\u043f\u0430\u0441\u0438\u0431\u0456!";
							break;
						case 2:
							string = "\u0414\u0437\u044f\u043a\u0443\u0439!";
							break;
						case 3:
							string = "\u0420\u0430\u049b\u043c\u0435\u0442 \u0441\u0456\u0437\u0433\u0435!";
							break;
						case 4:
							string = "\u0421\u043f\u0430\u0441\u0438\u0431\u043e!";
							break;
						case 5:
							string = "D\u011bkujeme!";
							break;
						case 6:
							string = "Hvala!";
							break;
						case 7:
							string = "Tak!";
							break;
						case 8:
							string = "T\u00e4name!";
							break;
						case 9:
							string = "Kiitos!";
							break;
						case 10:
							string = "Merci!";
							break;
						case 11:
							string = "Vielen Dank!";
							break;
						case 12:
							string = "\u03a3\u03b1\u03c2 \u03b5\u03c5\u03c7\u03b1\u03c1\u03b9\u03c3\u03c4\u03bf\u03cd\u03bc\u03b5!";
							break;
						case 13:
							string = "K\u00f6sz\u00f6nj\u00fck!";
							break;
						case 14:
							string = "\u00deakka \u00fe\u00e9r!";
							break;
						case 15:
							string = "Grazie!";
							break;
						case 16:
							string = "Paldies!";
							break;
						case 17:
							string = "A\u010di\u016b!";
							break;
						case 18:
							string = "Dank U!";
							break;
						case 19:
							string = "Dzi\u0119kuj\u0119my!";
							break;
						case 20:
							string = "Obrigado!";
							break;
						case 21:
							string = "\u010eakujeme!";
							break;
						case 22:
							string = "\u00a1Gracias!";
							break;
						case 23:
							string = "Tack!";
							break;
						case 24:
							string = "\u0e02\u0e2d\u0e1a\u0e04\u0e38\u0e13";
							break;
						case 25:
							string = "\u8c22\u8c22\u60a8";
							break;
						case 26:
							string = "\u3042\u308a\u304c\u3068\u3046\u3054\u3056\u3044\u307e\u3057\u305f";
							break;
						case 27:
							string = "\uac10\uc0ac\ud569\ub2c8\ub2e4";
							break;
					}
					break;
				// Index 27 is a two-sentence error message. Each literal puts a carriage-return
				// and line-feed pair between the sentences, so wherever the text is shown it
				// breaks into two lines. Most of the translated literals end with a trailing
				// space. The English default and cases 4 and 22 do not, so lengths differ slightly
				// between languages, and nothing here trims them.
				case 27:
					switch (language) {
						default:
							string = "Error! \r\nPlease, restart your device.";
							break;
						case 1:
							string = "\u041f\u043e\u043c\u0438\u043b\u043a\u0430! \r\n\u0411\u0443\u0434\u044c \u043b\u0430\u0441\u043a\u0430, \u043f\u0435\u0440\u0435\u0437\u0430\u0432\u0430\u043d\u0442\u0430\u0436\u0442\u0435 \u043f\u0440\u0438\u0441\u0442\u0440\u0456\u0439. ";
							break;
						case 2:
							string = "\u041f\u0430\u043c\u044b\u043b\u043a\u0430! \r\n\u041a\u0430\u043b\u0456 \u043b\u0430\u0441\u043a\u0430, \u043f\u0435\u0440\u0430\u0437\u0430\u0433\u0440\u0443\u0437\u0456\u0446\u0435 \u043f\u0440\u044b\u043b\u0430\u0434\u0443. ";
							break;
						case 3:
							string = "\u049a\u0430\u0442\u0435! \r\n\u049a\u04b1\u0440\u044b\u043b\u0493\u044b\u043d\u044b \u049b\u0430\u0439\u0442\u0430 \u0456\u0441\u043a\u0435 \u049b\u043e\u0441\u044b\u04a3\u044b\u0437. ";
							break;
						case 4:
							string = "\u041e\u0448\u0438\u0431\u043a\u0430! \r\n\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043f\u0435\u0440\u0435\u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u0435 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e.";
							break;
						case 5:
							string = "Chyba! \r\nPros\u00edm, restartujte za\u0159\u00edzen\u00ed. ";
							break;
						case 6:
							string = "Pogre\u0161ka! \r\nMolimo, ponovno pokrenite ure\u0111aj. ";
							break;
						case 7:
							string = "Fejl! \r\nVenligst, genstarte enheden. ";
							break;
						case 8:
							string = "Viga! \r\nPalun taask\u00e4ivitage seade. ";
							break;
						case 9:
							string = "Virhe! \r\nOle hyv\u00e4, k\u00e4ynnist\u00e4 laite. ";
							break;
						case 10:
							string = "Erreur! \r\nS'il vous pla\u00eet, red\u00e9marrez votre appareil. ";
							break;
						case 11:
							string = "Fehler! \r\nBitte starten Sie Ihr Ger\u00e4t. ";
							break;
						case 12:
							string = "\u03a3\u03c6\u03ac\u03bb\u03bc\u03b1! \r\n\u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce, \u03ba\u03ac\u03bd\u03c4\u03b5 \u03b5\u03c0\u03b1\u03bd\u03b5\u03ba\u03ba\u03af\u03bd\u03b7\u03c3\u03b7 \u03c4\u03b7\u03c2 \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03ae\u03c2 \u03c3\u03b1\u03c2. ";
							break;
						case 13:
							string = "Hiba! \r\nK\u00e9rj\u00fck, ind\u00edtsa \u00fajra a k\u00e9sz\u00fcl\u00e9ket. ";
							break;
						case 14:
							string = "Villa! \r\nVinsamlegast endurr\u00e6sa t\u00e6ki\u00f0. ";
							break;
						case 15:
							string = "Errore! \r\nSi prega, riavviare il dispositivo. ";
							break;
						case 16:
							string = "K\u013c\u016bda! \r\nL\u016bdzu, restart\u0113jiet ier\u012bci. ";
							break;
						case 17:
							string = "Klaida! \r\nPra\u0161ome i\u0161 naujo paleisti \u012frengin\u012f. ";
							break;
						case 18:
							string = "Fout! \r\nGelieve, start uw apparaat. ";
							break;
						case 19:
							string = "B\u0142\u0105d! \r\nProsz\u0119 ponownie uruchomi\u0107 urz\u0105dzenie. ";
							break;
						case 20:
							string = "Erro! \r\nPor favor, reinicie o dispositivo. ";
							break;
						case 21:
							string = "Chyba! \r\nPros\u00edm, re\u0161tartujte zariadenie. ";
							break;
						case 22:
							string = "Error! \r\nPor favor, reinicie el dispositivo.";
							break;
						case 23:
							string = "Fel! \r\nV\u00e4nligen, starta enheten. ";
							break;
						case 24:
							string = "\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14! \r\n\u0e42\u0e1b\u0e23\u0e14\u0e23\u0e35\u0e2a\u0e15\u0e32\u0e23\u0e4c\u0e17\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13 ";
							break;
						case 25:
							string = "\u9519\u8bef \r\n\u8bf7\u91cd\u65b0\u542f\u52a8\u8bbe\u5907 ";
							break;
						case 26:
							string = "\u30a8\u30e9\u30fc \r\n\u3001\u304a\u4f7f\u3044\u306e\u30c7\u30d0\u30a4\u30b9\u3092\u518d\u8d77\u52d5\u3057\u3066\u304f\u3060\u3055\u3044 ";
							break;
						case 27:
							string = "\uc624\ub958 \r\n\uae30\uae30\ub97c \ub2e4\uc2dc \uc2dc\uc791\ud558\uc2ed\uc2dc\uc624 ";
							break;
					}
					break;
				// Index 28, English default "Could not connect to internet." Every language from 1
				// to 27 has a case. Worked example: language 22 gives "No se pudo conectar a
				// internet." and language 18 gives "Kan geen verbinding maken met internet."
				case 28:
					switch (language) {
						default:
							string = "Could not connect to internet.";
							break;
						case 1:
							string = "\u041d\u0435 \u0432\u0434\u0430\u0454\u0442\u044c\u0441\u044f \u043f\u0456\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u0438\u0441\u044f \u0434\u043e \u0406\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0443.";
							break;
						case 2:
							string = "\u041d\u0435 \u045e\u0434\u0430\u0435\u0446\u0446\u0430 \u043f\u0430\u0434\u043a\u043b\u044e\u0447\u044b\u0446\u0446\u0430 \u0434\u0430 \u0406\u043d\u0442\u044d\u0440\u043d\u044d\u0442\u0443.";
							break;
						case 3:
							string = "\u0418\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043a\u0435 \u049b\u043e\u0441\u044b\u043b\u0443 \u043c\u04af\u043c\u043a\u0456\u043d \u0435\u043c\u0435\u0441.";
							break;
						case 4:
							string = "\u041d\u0435 \u0443\u0434\u0430\u0435\u0442\u0441\u044f \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u0441\u044f \u043a \u0418\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0443.";
							break;
						case 5:
							string = "Nelze se p\u0159ipojit k internetu.";
							break;
						case 6:
							string = "Ne mogu se spojiti na internet.";
							break;
						case 7:
							string = "Kunne ikke forbinde til internettet";
							break;
						case 8:
							string = "Ei saanud \u00fchendust internet.";
							break;
						case 9:
							string = "Voitu yhdist\u00e4\u00e4 internet.";
							break;
						case 10:
							string = "Impossible de se connecter \u00e0 internet.";
							break;
						case 11:
							string = "Kann nicht zum Internet in Verbindung treten.";
							break;
						case 12:
							string = "\u0394\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03b4\u03c5\u03bd\u03b1\u03c4\u03ae \u03b7 \u03c3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7 \u03c3\u03c4\u03bf \u03b4\u03b9\u03b1\u03b4\u03af\u03ba\u03c4\u03c5\u03bf.";
							break;
						case 13:
							string = "Nem siker\u00fclt kapcsol\u00f3dni az internethez.";
							break;
						case 14:
							string = "Gat ekki tengst vi\u00f0 interneti\u00f0.";
							break;
						case 15:
							string = "Impossibile connettersi su internet.";
							break;
						case 16:
							string = "Nevar\u0113ja izveidot savienojumu ar internetu.";
							break;
						case 17:
							string = "Nepavyko prisijungti prie interneto.";
							break;
						case 18:
							string = "Kan geen verbinding maken met internet.";
							break;
						case 19:
							string = "Nie mo\u017cna po\u0142\u0105czy\u0107 si\u0119 z internetem.";
							break;
						case 20:
							string = "N\u00e3o foi poss\u00edvel conectar a internet.";
							break;
						case 21:
							string = "Ned\u00e1 sa pripoji\u0165 k internetu.";
							break;
						case 22:
							string = "No se pudo conectar a internet.";
							break;
						case 23:
							string = "Kunde inte ansluta till internet.";
							break;
						case 24:
							string = "\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e01\u0e31\u0e1a\u0e2d\u0e34\u0e19\u0e40\u0e17\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15";
							break;
						case 25:
							string = "\u65e0\u6cd5\u8fde\u63a5\u5230\u4e92\u8054\u7f51";
							break;
						case 26:
							string = "\u30a4\u30f3\u30bf\u30fc\u30cd\u30c3\u30c8\u306b\u63a5\u7d9a\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f";
							break;
						case 27:
							string = "\uc778\ud130\ub137\uc5d0 \uc5f0\uacb0\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4";
							break;
					}
					break;
				// Index 29, English default "My Name". Index 50 embeds this entry through
				// getText(29), so the wording here also appears inside that message for the same
				// language. Worked example: language 7 gives "Mit navn", language 15 gives "Il mio
				// nome", and language 0 gives "My Name".
				case 29:
					switch (language) {
						default:
							string = "My Name";
							break;
						case 1:
							string = "\u041c\u0435\u043d\u0435 \u0437\u0432\u0443\u0442\u044c";
							break;
						case 2:
							string = "\u041c\u0430\u0451 \u0456\u043c\u044f";
							break;
						case 3:
							string = "\u041c\u0435\u043d\u0456\u04a3 \u0430\u0442\u044b\u043c";
							break;
						case 4:
							string = "\u041c\u0435\u043d\u044f \u0437\u043e\u0432\u0443\u0442";
							break;
						case 5:
							string = "Jmenuji";
							break;
						case 6:
							string = "Moje ime";
							break;
						case 7:
							string = "Mit navn";
							break;
						case 8:
							string = "Minu nimi";
							break;
						case 9:
							string = "Nimeni";
							break;
						case 10:
							string = "Mon nom";
							break;
						case 11:
							string = "Mein Name";
							break;
						case 12:
							string = "\u03a4\u03bf \u03cc\u03bd\u03bf\u03bc\u03ac \u03bc\u03bf\u03c5";
							break;
						case 13:
							string = "Az \u00e9n nevem";
							break;
						case 14:
							string = "Mitt nafn";
							break;
						case 15:
							string = "Il mio nome";
							break;
						case 16:
							string = "Mans v\u0101rds";
							break;
						case 17:
							string = "Mano vardas";
							break;
						case 18:
							string = "Mijn naam";
							break;
						case 19:
							string = "Moje imi\u0119";
							break;
						case 20:
							string = "O meu nome";
							break;
						case 21:
							string = "Vol\u00e1m";
							break;
						case 22:
							string = "Mi nombre";
							break;
						case 23:
							string = "Mitt namn";
							break;
						case 24:
							string = "\u0e0a\u0e37\u0e48\u0e2d\u0e02\u0e2d\u0e07\u0e09\u0e31\u0e19";
							break;
						case 25:
							string = "\u6211\u7684\u540d\u5b57";
							break;
						case 26:
							string = "\u79c1\u306e\u540d\u524d";
							break;
						case 27:
							string = "\ub0b4 \uc774\ub984";
							break;
					}
					break;
				// Index 30, English default "Game Over". This switch has no case for language 13,
				// so language 13 gets "Game Over" in English. Every other language from 1 to 27
				// has its own literal. Worked example: language 9 gives "Peli on ohi" and language
				// 18 gives "Spel is over".
				case 30:
					switch (language) {
						default:
							string = "Game Over";
							break;
						case 1:
							string = "\u0413\u0440\u0430 \u0437\u0430\u043a\u0456\u043d\u0447\u0435\u043d\u0430";
							break;
						case 2:
							string = "\u0413\u0443\u043b\u044c\u043d\u044f \u0441\u043a\u043e\u043d\u0447\u0430\u043d\u0430";
							break;
						case 3:
							string = "\u041e\u0439\u044b\u043d \u0430\u044f\u049b\u0442\u0430\u043b\u0434\u044b";
							break;
						case 4:
							string = "\u0418\u0433\u0440\u0430 \u043e\u043a\u043e\u043d\u0447\u0435\u043d\u0430";
							break;
						case 5:
							string = "Hra je u konce";
							break;
						case 6:
							string = "Igra je gotova";
							break;
						case 7:
							string = "Spillet er slut";
							break;
						case 8:
							string = "M\u00e4ng on l\u00e4bi";
							break;
						case 9:
							string = "Peli on ohi";
							break;
						case 10:
							string = "Jeu est termin\u00e9";
							break;
						case 11:
							string = "Spiel ist aus";
							break;
						case 12:
							string = "\u03a4\u03bf \u03c0\u03b1\u03b9\u03c7\u03bd\u03af\u03b4\u03b9 \u03b5\u03af\u03bd\u03b1\u03b9 \u03c0\u03ac\u03bd\u03c9";
							break;
						case 14:
							string = "Leikurinn er loki\u00f0";
							break;
						case 15:
							string = "Gioco \u00e8 finito";
							break;
						case 16:
							string = "Sp\u0113le ir beigusies";
							break;
						case 17:
							string = "\u017daidimas yra per";
							break;
						case 18:
							string = "Spel is over";
							break;
						case 19:
							string = "Gra jest sko\u0144czona";
							break;
						case 20:
							string = "Jogo acabou";
							break;
						case 21:
							string = "Hra je u konca";
							break;
						case 22:
							string = "Juego ha terminado";
							break;
						case 23:
							string = "Spelet \u00e4r \u00f6ver";
							break;
						case 24:
							string = "\u0e40\u0e01\u0e21\u0e01\u0e27\u0e48\u0e32";
							break;
						case 25:
							string = "\u6e38\u620f\u7ed3\u675f";
							break;
						case 26:
							string = "\u30b2\u30fc\u30e0\u30aa\u30fc\u30d0\u30fc";
							break;
						case 27:
							string = "\uac8c\uc784 \uc624\ubc84";
							break;
					}
					break;
				// Index 31 is a multi-line help text. Every branch calls getText(11) twice while
				// it builds the string, and language is still the same value, so the quoted label
				// always comes from index 11 in the same language. For language 0 each quoted name
				// reads 'Play'; for language 11 it reads 'Spielen'. A nested call catches its own
				// failures, so at worst "Error" would appear inside the quotes here.
				case 31:
					switch (language) {
						default:
							// Layout of the English text: a heading, a blank line, two setup
							// steps, another blank line, then four steps during play. Lines are
							// separated by carriage-return and line-feed pairs, and each step
							// begins with two hyphens and two spaces. The connection-mode names
							// inside the parentheses are typed inline rather than taken from
							// indices 12 to 15.
							string = "User interface: \r\n\r\n--  To start a game, select connection mode (Android, Wi-Fi local, Bluetooth, Internet) and tap on the arrow button next to '" + getText(11) + "'.\r\n--  Then select game mode and tap on the arrow button next to '" + getText(11) + "'.\r\n\r\n--  Drag a card to the middle of the table to make your move. \r\n--  Tap the table if you have no cards to add. \r\n--  Drag cards from the table to take them. \r\n--  Once the game is over, tap on the table to start another game.";
							break;
						case 1:
							string = "\u0406\u043d\u0442\u0435\u0440\u0444\u0435\u0439\u0441 \u043a\u043e\u0440\u0438\u0441\u0442\u0443\u0432\u0430\u0447\u0430: \r\n\r\n--  \u0429\u043e\u0431 \u043f\u043e\u0447\u0430\u0442\u0438 \u0433\u0440\u0443, \u0432\u0438\u0431\u0435\u0440\u0456\u0442\u044c \u0440\u0435\u0436\u0438\u043c \u043f\u0456\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u043d\u044f (Android, Wi-Fi local, Bluetooth, Internet) \u0456 \u043d\u0430\u0442\u0438\u0441\u043d\u0456\u0442\u044c \u043d\u0430 \u0441\u0442\u0440\u0456\u043b\u043a\u0443 \u043f\u043e\u0440\u0443\u0447 \u0437 '" + getText(11) + "'.\r\n--  \u041f\u043e\u0442\u0456\u043c \u0432\u0438\u0431\u0435\u0440\u0456\u0442\u044c \u0442\u0438\u043f \u0433\u0440\u0438 \u0442\u0430 \u043d\u0430\u0442\u0438\u0441\u043d\u0456\u0442\u044c \u043d\u0430 \u0441\u0442\u0440\u0456\u043b\u043a\u0443 \u043f\u043e\u0440\u0443\u0447 \u0437 '" + getText(11) + "'.\r\n\r\n--  \u041f\u0435\u0440\u0435\u0442\u044f\u0433\u043d\u0456\u0442\u044c \u043a\u0430\u0440\u0442\u0443 \u0434\u043e \u0441\u0435\u0440\u0435\u0434\u0438\u043d\u0438 \u0441\u0442\u043e\u043b\u0443, \u0449\u043e\u0431 \u0437\u0440\u043e\u0431\u0438\u0442\u0438 \u0441\u0432\u0456\u0439 \u0445\u0456\u0434. \r\n--  \u041d\u0430\u0442\u0438\u0441\u043d\u0456\u0442\u044c \u043d\u0430 \u0441\u0442\u0456\u043b, \u044f\u043a\u0449\u043e \u0443 \u0432\u0430\u0441 \u043d\u0435\u043c\u0430\u0454 \u043a\u0430\u0440\u0442\u0438, \u0449\u043e\u0431 \u0434\u043e\u0434\u0430\u0442\u0438. \r\n--  \u041f\u0435\u0440\u0435\u0442\u044f\u0433\u043d\u0456\u0442\u044c \u043a\u0430\u0440\u0442\u0438 \u0437\u0456 \u0441\u0442\u043e\u043b\u0443 \u0434\u043e \u0441\u0435\u0431\u0435, \u0449\u043e\u0431 \u0432\u0437\u044f\u0442\u0438 \u0457\u0445. \r\n--  \u041f\u0456\u0441\u043b\u044f \u0442\u043e\u0433\u043e, \u044f\u043a \u0433\u0440\u0430 \u0437\u0430\u043a\u0456\u043d\u0447\u0435\u043d\u0430, \u043d\u0430\u0442\u0438\u0441\u043d\u0456\u0442\u044c \u043d\u0430 \u0441\u0442\u0456\u043b, \u0449\u043e\u0431 \u043f\u043e\u0447\u0430\u0442\u0438 \u043d\u043e\u0432\u0443 \u0433\u0440\u0443.";
							break;
						case 2:
							string = "\u041a\u0430\u0440\u044b\u0441\u0442\u0430\u0446\u043a\u0456 \u0456\u043d\u0442\u044d\u0440\u0444\u0435\u0439\u0441: \r\n\r\n--  \u041a\u0430\u0431 \u043f\u0430\u0447\u0430\u0446\u044c \u0433\u0443\u043b\u044c\u043d\u044e, \u0430\u0431\u044f\u0440\u044b\u0446\u0435 \u0440\u044d\u0436\u044b\u043c \u043f\u0430\u0434\u043b\u0443\u0447\u044d\u043d\u043d\u044f (Android, Wi-Fi local, Bluetooth, Internet) \u0456 \u043d\u0430\u0446\u0456\u0441\u043d\u0456\u0446\u0435 \u043d\u0430 \u0441\u0442\u0440\u044d\u043b\u043a\u0443 \u043f\u043e\u0431\u0430\u0447 \u0437 '" + getText(11) + "'.\r\n--  \u0417\u0430\u0442\u044b\u043c \u0432\u044b\u0431\u0435\u0440\u044b\u0446\u0435 \u0442\u044b\u043f \u0433\u0443\u043b\u044c\u043d\u0456 \u0456 \u043d\u0430\u0446\u0456\u0441\u043d\u0456\u0446\u0435 \u043d\u0430 \u0441\u0442\u0440\u044d\u043b\u043a\u0443 \u043f\u043e\u0431\u0430\u0447 \u0437 '" + getText(11) + "'.\r\n\r\n--  \u041f\u0435\u0440\u0430\u0446\u044f\u0433\u043d\u0443\u0446\u044c \u043a\u0430\u0440\u0442\u0443 \u045e \u0441\u044f\u0440\u044d\u0434\u0437\u0456\u043d\u0435 \u0442\u0430\u0431\u043b\u0456\u0446\u044b, \u043a\u0430\u0431 \u0437\u0440\u0430\u0431\u0456\u0446\u044c \u0441\u0432\u043e\u0439 \u0445\u043e\u0434. \r\n--  \u041d\u0430\u0446\u0456\u0441\u043d\u0456\u0446\u0435 \u0442\u0430\u0431\u043b\u0456\u0446\u0443, \u043a\u0430\u043b\u0456 \u045e \u0432\u0430\u0441 \u043d\u044f\u043c\u0430 \u043a\u0430\u0440\u0442\u044b, \u043a\u0430\u0431 \u0434\u0430\u0434\u0430\u0446\u044c. \r\n--  \u041f\u0435\u0440\u0430\u0446\u044f\u0433\u043d\u0443\u0446\u044c \u0430\u045e\u0442\u0430\u043c\u0430\u0431\u0456\u043b\u044f\u045e \u0437 \u0442\u0430\u0431\u043b\u0456\u0446\u044b, \u043a\u0430\u0431 \u0443\u0437\u044f\u0446\u044c \u0456\u0445. \r\n--  \u041f\u0430\u0441\u043b\u044f \u0442\u0430\u0433\u043e, \u044f\u043a \u0433\u0443\u043b\u044c\u043d\u044f \u0441\u043a\u043e\u043d\u0447\u0430\u043d\u0430, \u043d\u0430\u0446\u0456\u0441\u043d\u0456\u0446\u0435 \u043d\u0430 \u0441\u0442\u0430\u043b\u0435, \u043a\u0430\u0431 \u043f\u0430\u0447\u0430\u0446\u044c \u043d\u043e\u0432\u0443\u044e \u0433\u0443\u043b\u044c\u043d\u044e.";
							break;
						case 3:
							string = "\u049a\u043e\u043b\u0434\u0430\u043d\u0443\u0448\u044b \u0438\u043d\u0442\u0435\u0440\u0444\u0435\u0439\u0441\u0456: \r\n\r\n--  O\u0439\u044b\u043d, \u0442\u0430\u0440\u043c\u0430\u0493\u044b\u043d \u0442\u0430\u04a3\u0434\u0430\u04a3\u044b\u0437 \u049b\u043e\u0441\u044b\u043b\u044b\u043c \u0440\u0435\u0436\u0438\u043c\u0456\u043d (Android, Wi-Fi local, Bluetooth, Internet) \u0431\u0430\u0441\u0442\u0430\u0443 \u0436\u04d9\u043d\u0435 \u043a\u0435\u043b\u0435\u0441\u0456 '" + getText(11) + "' \u04af\u0448\u0456\u043d \u043a\u04e9\u0440\u0441\u0435\u0442\u043a\u0456\u0441\u0456\u043d \u0442\u04af\u0440\u0442\u0456\u04a3\u0456\u0437 \u04af\u0448\u0456\u043d .\r\n--  \u0421\u043e\u0434\u0430\u043d \u043a\u0435\u0439\u0456\u043d \u043e\u0439\u044b\u043d \u0442\u04af\u0440\u0456\u043d \u0442\u0430\u04a3\u0434\u0430\u04a3\u044b\u0437 \u0436\u04d9\u043d\u0435 \u043a\u0435\u043b\u0435\u0441\u0456 '" + getText(11) + "' \u04af\u0448\u0456\u043d \u043a\u04e9\u0440\u0441\u0435\u0442\u043a\u0456\u0441\u0456\u043d \u0442\u04af\u0440\u0442\u0456\u04a3\u0456\u0437.\r\n\r\n--  \u0421\u0456\u0437\u0434\u0456\u04a3 \u049b\u0430\u0434\u0430\u043c \u0436\u0430\u0441\u0430\u0443 \u04af\u0448\u0456\u043d \u043a\u0435\u0441\u0442\u0435\u043d\u0456\u04a3 \u043e\u0440\u0442\u0430\u0441\u044b\u043d\u0434\u0430 \u043a\u0430\u0440\u0442\u0430\u043d\u044b \u0441\u04af\u0439\u0440\u0435\u04a3\u0456\u0437. \r\n--  \u049a\u043e\u0441\u049b\u044b\u04a3\u044b\u0437 \u0436\u043e\u049b \u043a\u0430\u0440\u0442\u0430\u043b\u0430\u0440\u044b\u043d \u0431\u043e\u043b\u0441\u0430 \u043a\u0435\u0441\u0442\u0435\u043d\u0456 \u0442\u04af\u0440\u0442\u0456\u04a3\u0456\u0437. \r\n--  \u041e\u043b\u0430\u0440\u0434\u044b \u049b\u0430\u0431\u044b\u043b\u0434\u0430\u0443\u0493\u0430 \u043a\u0435\u0441\u0442\u0435\u0434\u0435\u0433\u0456 \u0432\u0430\u0433\u043e\u043d \u0441\u04af\u0439\u0440\u0435\u04a3\u0456\u0437. \r\n--  \u041e\u0439\u044b\u043d \u0430\u044f\u049b\u0442\u0430\u043b\u0493\u0430\u043d\u043d\u0430\u043d \u043a\u0435\u0439\u0456\u043d \u0431\u0430\u0441\u049b\u0430 \u041e\u0439\u044b\u043d\u0434\u044b \u0431\u0430\u0441\u0442\u0430\u0443 \u04af\u0448\u0456\u043d \u04af\u0441\u0442\u0435\u043b\u0433\u0435 \u0442\u04af\u0440\u0442\u0456\u04a3\u0456\u0437.";
							break;
						case 4:
							string = "\u041f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044c\u0441\u043a\u0438\u0439 \u0438\u043d\u0442\u0435\u0440\u0444\u0435\u0439\u0441: \r\n\r\n--  \u0427\u0442\u043e\u0431\u044b \u043d\u0430\u0447\u0430\u0442\u044c \u0438\u0433\u0440\u0443, \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0440\u0435\u0436\u0438\u043c \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f (Android, Wi-Fi local, Bluetooth, Internet) \u0438 \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u043d\u0430 \u0441\u0442\u0440\u0435\u043b\u043a\u0443 \u0440\u044f\u0434\u043e\u043c \u0441 '" + getText(11) + "'.\r\n--  \u0417\u0430\u0442\u0435\u043c \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0442\u0438\u043f \u0438\u0433\u0440\u044b \u0438 \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u043d\u0430 \u0441\u0442\u0440\u0435\u043b\u043a\u0443 \u0440\u044f\u0434\u043e\u043c \u0441 '" + getText(11) + "'.\r\n\r\n--  \u041f\u0435\u0440\u0435\u0442\u0430\u0449\u0438\u0442\u0435 \u043a\u0430\u0440\u0442\u0443 \u043a \u0441\u0435\u0440\u0435\u0434\u0438\u043d\u0435 \u0441\u0442\u043e\u043b\u0430, \u0447\u0442\u043e\u0431\u044b \u0441\u0434\u0435\u043b\u0430\u0442\u044c \u0441\u0432\u043e\u0439 \u0445\u043e\u0434. \r\n--  \u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u043d\u0430 \u0441\u0442\u043e\u043b, \u0435\u0441\u043b\u0438 \u0443 \u0432\u0430\u0441 \u043d\u0435\u0442 \u043a\u0430\u0440\u0442\u044b, \u0447\u0442\u043e\u0431\u044b \u0434\u043e\u0431\u0430\u0432\u0438\u0442\u044c. \r\n--  \u041f\u0435\u0440\u0435\u0442\u0430\u0449\u0438\u0442\u0435 \u043a\u0430\u0440\u0442\u044b \u0441\u043e \u0441\u0442\u043e\u043b\u0430 \u043a \u0441\u0435\u0431\u0435, \u0447\u0442\u043e\u0431\u044b \u0432\u0437\u044f\u0442\u044c \u0438\u0445. \r\n--  \u041f\u043e\u0441\u043b\u0435 \u0442\u043e\u0433\u043e, \u043a\u0430\u043a \u0438\u0433\u0440\u0430 \u0437\u0430\u043a\u043e\u043d\u0447\u0435\u043d\u0430, \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u043d\u0430 \u0441\u0442\u043e\u043b, \u0447\u0442\u043e\u0431\u044b \u043d\u0430\u0447\u0430\u0442\u044c \u043d\u043e\u0432\u0443\u044e \u0438\u0433\u0440\u0443.";
							break;
						case 5:
							string = "U\u017eivatelsk\u00e9 rozhran\u00ed: \r\n\r\n--  Chcete-li spustit hru, zvolte re\u017eim p\u0159ipojen\u00ed (Android, Wi-Fi local, Bluetooth, Internet) a klepnut\u00edm na \u0161ipku vedle '" + getText(11) + "'.\r\n--  Pak zvolte typ hry a klepnut\u00edm na \u0161ipku vedle '" + getText(11) + "'.\r\n\r\n--  P\u0159et\u00e1hn\u011bte karty do st\u0159edu stolu, aby se v\u00e1\u0161 pohyb. \r\n--  Klepn\u011bte na st\u016fl, pokud nem\u00e1te \u017e\u00e1dn\u00e9 karty p\u0159idat \r\n--  P\u0159et\u00e1hn\u011bte karty ze stolu, aby se jim. \r\n--  Jakmile hra skon\u010d\u00ed, klepn\u011bte na stole za\u010d\u00edt dal\u0161\u00ed hru.";
							break;
						case 6:
							string = "Korisni\u010dko su\u010delje: \r\n\r\n--  Za pokretanje igre, odaberite na\u010din povezivanja (Android, Wi-Fi local, Bluetooth, Internet) i pritisnite strelicu pokraj '" + getText(11) + "'.\r\n--  Zatim odaberite tip igre i dodirnite strelicu pored '" + getText(11) + "'.\r\n\r\n--  Povucite karticu na sredini stola kako bi va\u0161 potez. \r\n--  Dodirnite stol ako nemate kartice za dodavanje. \r\n--  Povucite kartice iz tablice da ih se. \r\n--  Nakon \u0161to je igra gotova, kucnite na stolu za po\u010detak jo\u0161 jednu igru\u200b\u200b.";
							break;
						case 7:
							string = "Brugergr\u00e6nseflade: \r\n\r\n--  For at starte et spil, skal du v\u00e6lge tilslutning tilstand (Android, Wi-Fi local, Bluetooth, Internet), og tryk p\u00e5 pilen ved siden af '" + getText(11) + "'.\r\n--  V\u00e6lg derefter spiltype og tryk p\u00e5 pilen ved siden af '" + getText(11) + "'.\r\n\r\n--  Tr\u00e6k et kort til midten af bordet for at g\u00f8re din flytning. \r\n--  Tryk p\u00e5 skrivebordet, hvis du ikke har nogen kort at tilf\u00f8je. \r\n--  Tr\u00e6k kortene fra bordet for at tage dem. \r\n--  N\u00e5r spillet er slut, skal du trykke p\u00e5 bordet for at starte et andet spil.";
							break;
						case 8:
							string = "Kasutajaliides: \r\n\r\n--  Et alustada m\u00e4ngu, valige \u00fchenduse re\u017eiim (Android, Wi-Fi local, Bluetooth, Internet) ja puuduta noolt '" + getText(11) + "'.\r\n--  Seej\u00e4rel valige m\u00e4ngu t\u00fc\u00fcbist ja puuduta noolt '" + getText(11) + "'.\r\n\r\n--  Lohista kaardi keskel laud teha oma liikuda. \r\n--  Puuduta kirjutuslaud kui sul pole kaarte lisada. \r\n--  Lohista kaardid laualt v\u00f5tta neid. \r\n--  Kui m\u00e4ng on l\u00e4bi, koputage lauale alustada uut m\u00e4ngu.";
							break;
						case 9:
							string = "K\u00e4ytt\u00f6liittym\u00e4: \r\n\r\n--  Kun haluat aloittaa pelin, valitse yhteyden tila (Android, Wi-Fi local, Bluetooth, Internet) ja koskettamalla nuolta '" + getText(11) + "'.\r\n--  Valitse sitten peli tyyppi ja kosketa nuolta '" + getText(11) + "'.\r\n\r\n--  Ved\u00e4 kortti keskelle desk voit tehd\u00e4 liikkua. \r\n--  Kosketa desk jos sinulla ei ole kortteja lis\u00e4t\u00e4. \r\n--  Ved\u00e4 kortit p\u00f6yt\u00e4\u00e4n ottaa niit\u00e4. \r\n--  Kun peli on ohi, kosketa p\u00f6yd\u00e4lle aloittaa uuden pelin.";
							break;
						case 10:
							string = "Interface utilisateur: \r\n\r\n--  Pour commencer une partie, s\u00e9lectionnez le mode de connexion (Android, Wi-Fi local, Bluetooth, Internet) et tapez sur la fl\u00e8che \u00e0 c\u00f4t\u00e9 de '" + getText(11) + "'.\r\n--  Ensuite, s\u00e9lectionnez le type de jeu et tapez sur la fl\u00e8che \u00e0 c\u00f4t\u00e9 de '" + getText(11) + "'.\r\n\r\n--  Faites glisser une carte au milieu du bureau pour faire de votre d\u00e9m\u00e9nagement. \r\n--  Appuyez sur le bureau si vous n'avez pas de carte \u00e0 ajouter. \r\n--  Faites glisser les cartes de la table pour les prendre. \r\n--  Une fois que le jeu est termin\u00e9, appuyez sur lang table pour commencer un autre jeu.";
							break;
						case 11:
							string = "Benutzerschnittstelle: \r\n\r\n--  So starten Sie ein Spiel, w\u00e4hlen Sie Verbindungsmodus (Android, Wi-Fi local, Bluetooth, Internet) und tippen Sie auf den Pfeil neben '" + getText(11) + "'.\r\n--  Dann Spieltyp ausw\u00e4hlen, und tippen Sie auf den Pfeil neben  '" + getText(11) + "'.\r\n\r\n--  Ziehen Sie eine Karte in die Mitte des Schreibtisches, um Ihren Umzug machen. \r\n--  Tippen Sie auf den Schreibtisch, wenn Sie keine Karten hinzuf\u00fcgen. \r\n--  Ziehen Sie Karten vom Tisch, sie zu nehmen. \r\n--  Sobald das Spiel vorbei ist, tippen Sie auf die Tabelle, um ein anderes Spiel zu starten.";
							break;
						case 12:
							string = "\u0394\u03b9\u03b5\u03c0\u03b1\u03c6\u03ae \u03c7\u03c1\u03ae\u03c3\u03c4\u03b7: \r\n\r\n--  \u0393\u03b9\u03b1 \u03bd\u03b1 \u03be\u03b5\u03ba\u03b9\u03bd\u03ae\u03c3\u03b5\u03c4\u03b5 \u03ad\u03bd\u03b1 \u03c0\u03b1\u03b9\u03c7\u03bd\u03af\u03b4\u03b9, \u03b5\u03c0\u03b9\u03bb\u03ad\u03be\u03c4\u03b5 \u03c4\u03b7 \u03bb\u03b5\u03b9\u03c4\u03bf\u03c5\u03c1\u03b3\u03af\u03b1 \u03c3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7\u03c2 (Android, Wi-Fi local, Bluetooth, Internet) \u03ba\u03b1\u03b9 \u03c0\u03b1\u03c4\u03ae\u03c3\u03c4\u03b5 \u03c3\u03c4\u03bf \u03b2\u03ad\u03bb\u03bf\u03c2 \u03b4\u03af\u03c0\u03bb\u03b1 \u03c3\u03c4\u03bf '" + getText(11) + "'.\r\n--  \u03a3\u03c4\u03b7 \u03c3\u03c5\u03bd\u03ad\u03c7\u03b5\u03b9\u03b1, \u03b5\u03c0\u03b9\u03bb\u03ad\u03be\u03c4\u03b5 \u03c4\u03bf\u03bd \u03c4\u03cd\u03c0\u03bf \u03c4\u03bf\u03c5 \u03c0\u03b1\u03b9\u03c7\u03bd\u03b9\u03b4\u03b9\u03bf\u03cd \u03ba\u03b1\u03b9 \u03c0\u03b1\u03c4\u03ae\u03c3\u03c4\u03b5 \u03c3\u03c4\u03bf \u03b2\u03ad\u03bb\u03bf\u03c2 \u03b4\u03af\u03c0\u03bb\u03b1 \u03c3\u03c4\u03bf '" + getText(11) + "'.\r\n\r\n--  \u03a3\u03cd\u03c1\u03b5\u03c4\u03b5 \u03c4\u03b7\u03bd \u03ba\u03ac\u03c1\u03c4\u03b1 \u03c3\u03c4\u03b7 \u03bc\u03ad\u03c3\u03b7 \u03c4\u03bf\u03c5 \u03b3\u03c1\u03b1\u03c6\u03b5\u03af\u03bf\u03c5 \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03ba\u03ac\u03bd\u03b5\u03b9 \u03c4\u03b7\u03bd \u03ba\u03af\u03bd\u03b7\u03c3\u03ae \u03c3\u03b1\u03c2. \r\n--  \u03a0\u03b1\u03c4\u03ae\u03c3\u03c4\u03b5 \u03c4\u03bf \u03b3\u03c1\u03b1\u03c6\u03b5\u03af\u03bf \u03b1\u03bd \u03b4\u03b5\u03bd \u03ad\u03c7\u03b5\u03c4\u03b5 \u03ba\u03ac\u03c1\u03c4\u03b5\u03c2 \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03c0\u03c1\u03bf\u03c3\u03b8\u03ad\u03c3\u03b5\u03c4\u03b5. \r\n--  \u03a3\u03cd\u03c1\u03b5\u03c4\u03b5 \u03c4\u03b9\u03c2 \u03ba\u03ac\u03c1\u03c4\u03b5\u03c2 \u03b1\u03c0\u03cc \u03c4\u03bf \u03c4\u03c1\u03b1\u03c0\u03ad\u03b6\u03b9 \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03c4\u03bf\u03c5\u03c2 \u03c0\u03ac\u03c1\u03b5\u03b9. \r\n--  \u039c\u03cc\u03bb\u03b9\u03c2 \u03c4\u03bf \u03c0\u03b1\u03b9\u03c7\u03bd\u03af\u03b4\u03b9 \u03ad\u03c7\u03b5\u03b9 \u03c4\u03b5\u03bb\u03b5\u03b9\u03ce\u03c3\u03b5\u03b9, \u03c0\u03b1\u03c4\u03ae\u03c3\u03c4\u03b5 \u03c0\u03ac\u03bd\u03c9 \u03c3\u03c4\u03bf \u03c4\u03c1\u03b1\u03c0\u03ad\u03b6\u03b9 \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03be\u03b5\u03ba\u03b9\u03bd\u03ae\u03c3\u03b5\u03b9 \u03ad\u03bd\u03b1 \u03ac\u03bb\u03bb\u03bf \u03c0\u03b1\u03b9\u03c7\u03bd\u03af\u03b4\u03b9.";
							break;
						case 13:
							string = "Felhaszn\u00e1l\u00f3i fel\u00fclet: \r\n\r\n--  Egy j\u00e1t\u00e9k elind\u00edt\u00e1s\u00e1hoz v\u00e1lasszuk kapcsolat \u00fczemm\u00f3d (Android, Wi-Fi local, Bluetooth, Internet), \u00e9s \u00e9rintse meg a mellette l\u00e9v\u0151 ny\u00edlra '" + getText(11) + "'.\r\n--  Ezut\u00e1n v\u00e1lassza ki a j\u00e1t\u00e9k t\u00edpus\u00e1t, \u00e9s \u00e9rintse meg a mellette l\u00e9v\u0151 ny\u00edlra '" + getText(11) + "'.\r\n\r\n--  H\u00fazza a k\u00e1rty\u00e1t a k\u00f6zep\u00e9n az asztal, hogy a l\u00e9p\u00e9s. \r\n--  \u00c9rintse meg az asztalon, ha nincs k\u00e1rtya hozz\u00e1. \r\n--  H\u00fazza k\u00e1rty\u00e1kat az asztalra, hogy vigye \u0151ket. \r\n--  Miut\u00e1n a j\u00e1t\u00e9k v\u00e9get \u00e9r, \u00e9rintse meg az asztalon, hogy egy m\u00e1sik j\u00e1t\u00e9kot.";
							break;
						case 14:
							string = "Notandi tengi: \r\n\r\n--  Til a\u00f0 hefja leikinn, velja tengingu Mode (Android, Wi-Fi local, Bluetooth, Internet) og smella \u00e1 \u00f6rina vi\u00f0 hli\u00f0ina \u00e1 '" + getText(11) + "'.\r\n--  \u00de\u00e1 velja leik tegund og smella \u00e1 \u00f6rina vi\u00f0 hli\u00f0ina \u00e1 '" + getText(11) + "'.\r\n\r\n--  Draga korti\u00f0 til the mi\u00f0ja af the skrifbor\u00f0 til a\u00f0 gera hreyfa \u00feinn. \r\n--  Banka\u00f0u \u00e1 skrifbor\u00f0i\u00f0 ef \u00fe\u00fa hefur enga spil til a\u00f0 b\u00e6ta. \r\n--  Drag\u00f0u spil \u00far bor\u00f0inu til a\u00f0 taka \u00fe\u00e6r. \r\n--  \u00deegar leiknum er loki\u00f0 skaltu banka \u00e1 bor\u00f0i\u00f0 til a\u00f0 hefja annan leik.";
							break;
						case 15:
							string = "Interfaccia utente: \r\n\r\n--  Per avviare un gioco, modalit\u00e0 di connessione select (Android, Wi-Fi local, Bluetooth, Internet) e toccare sulla freccia accanto a '" + getText(11) + "'.\r\n--  Quindi selezionare il tipo di gioco e toccare la freccia accanto a '" + getText(11) + "'.\r\n\r\n--  Trascinare una carta al centro del tavolo per fare la vostra mossa. \r\n--  Toccare la scrivania se non hai carte da aggiungere. \r\n--  Trascinare le carte dal tavolo per prendere loro. \r\n--  Una volta che il gioco \u00e8 finito, toccare sul tavolo per iniziare un altro gioco.";
							break;
						case 16:
							string = "Lietot\u0101ja saskarne: \r\n\r\n--  Lai s\u0101ktu sp\u0113li, izv\u0113lieties savienojuma re\u017e\u012bms (Android, Wi-Fi local, Bluetooth, Internet) un pieskarieties bulti\u0146as blakus '" + getText(11) + "'.\r\n--  P\u0113c tam izv\u0113lieties sp\u0113les veidu un pieskarieties bulti\u0146as blakus '" + getText(11) + "'.\r\n\r\n--  Velciet karti vid\u016b galda, lai j\u016bsu p\u0101rvietoties. \r\n--  Pieskarieties galda, ja jums nav kartes, lai pievienotu. \r\n--  Velciet kartes no galda \u0146emt tos.";
							break;
						case 17:
							string = "Vartotojo s\u0105saja: \r\n\r\n--  Nor\u0117dami prad\u0117ti \u017eaidim\u0105, pasirinkite ry\u0161io re\u017eimas (Android, Wi-Fi local, Bluetooth, Internet) ir bakstel\u0117kite rodykl\u0119 \u0161alia '" + getText(11) + "'.\r\n--  Tada pasirinkite \u017eaidimo tipas ir bakstel\u0117kite rodykl\u0119 \u0161alia '" + getText(11) + "'.\r\n\r\n--  Nutempkite kortel\u0119 viduryje stalo padaryti savo jud\u0117ti. \r\n--  Bakstel\u0117kite stalas jei j\u016bs neturite korteles prid\u0117ti. \r\n--  Vilkite korteles i\u0161 lentel\u0117s \u012f juos. \r\n--  P\u0113c tam, kad sp\u0113le ir beigusies, pieskarieties uz galda, lai s\u0101ktu citu sp\u0113li. \r\n--  Kai \u017eaidimas baigiasi, bakstel\u0117kite ant stalo, kad prad\u0117ti kit\u0105 \u017eaidim\u0105.";
							break;
						case 18:
							string = "Gebruikersinterface: \r\n\r\n--  Om een spelletje, selecteert u verbinding mode (Android, Wi-Fi local, Bluetooth, Internet) en tik op het pijltje naast de '" + getText(11) + "'.\r\n--  Selecteer vervolgens type spel en tik op de pijl naast '" + getText(11) + "'.\r\n\r\n--  Sleep een kaart naar het midden van het bureau om uw verhuizing te maken. \r\n--  Tik op het bureau als je geen kaarten toe te voegen. \r\n--  Sleep kaarten van de tafel te nemen.";
							break;
						case 19:
							string = "Interfejs u\u017cytkownika: \r\n\r\n--  Aby rozpocz\u0105\u0107 gr\u0119, wybierz Tryb po\u0142\u0105czenia (Android, Wi-Fi local, Bluetooth, Internet) i wybierz strza\u0142k\u0119 obok '" + getText(11) + "'.\r\n--  Nast\u0119pnie wybierz typ gry i naci\u015bnij na strza\u0142k\u0119 obok '" + getText(11) + "'.\r\n\r\n--  Przeci\u0105gnij kart\u0119 na \u015brodku biurka, aby wykona\u0107 ruch. \r\n--  Dotknij biurko, je\u015bli nie masz karty doda\u0107. \r\n--  Przeci\u0105gnij karty ze sto\u0142u, aby je zabra\u0107. \r\n--  Gdy gra jest sko\u0144czona, stuknij w tabeli, aby rozpocz\u0105\u0107 kolejn\u0105 gr\u0119.";
							break;
						case 20:
							string = "Interface com o usu\u00e1rio: \r\n\r\n--  Para iniciar um jogo, selecione Modo de conex\u00e3o (Android, Wi-Fi local, Bluetooth, Internet) e toque na seta ao lado de '" + getText(11) + "'.\r\n--  Em seguida, selecione o tipo de jogo e toque na seta ao lado de '" + getText(11) + "'.\r\n\r\n--  Arraste um cart\u00e3o para o meio da mesa para fazer a sua jogada. \r\n--  Toque na mesa, se voc\u00ea n\u00e3o tiver nenhum card para adicionar. \r\n--  Arraste as cartas da mesa para lev\u00e1-los. \r\n--  Assim que o jogo acabou, toque em cima da mesa para come\u00e7ar outro jogo.";
							break;
						case 21:
							string = "U\u017e\u00edvate\u013esk\u00e9 rozhranie: \r\n\r\n--  Ak chcete spusti\u0165 hru, vyberte re\u017eim pripojenia (Android, Wi-Fi local, Bluetooth, Internet) a kliknut\u00edm na \u0161\u00edpku ved\u013ea '" + getText(11) + "'.\r\n--  Potom vyberte typ hry a kliknut\u00edm na \u0161\u00edpku ved\u013ea '" + getText(11) + "'.\r\n\r\n--  Pretiahnite karty do stredu stola, aby sa v\u00e1\u0161 pohyb. \r\n--  Kliknite na st\u00f4l, ak nem\u00e1te \u017eiadne karty prida\u0165 \r\n--  Pretiahnite karty zo stola, aby sa im. \r\n--  Akon\u00e1hle hra skon\u010d\u00ed, kliknite na stole za\u010da\u0165 \u010fal\u0161iu hru.";
							break;
						case 22:
							string = "Interfaz de usuario: \r\n\r\n--  Para iniciar un juego, seleccione el modo de conexi\u00f3n (Android, Wi-Fi local, Bluetooth, Internet) y pulse en la flecha situada junto a '" + getText(11) + "'.\r\n--  A continuaci\u00f3n, seleccione el tipo de juego y toque en la flecha situada junto a '" + getText(11) + "'.\r\n\r\n--  Arrastre una tarjeta a la mitad de la mesa para hacer su movimiento. \r\n--  Toque en la recepci\u00f3n si no tienes cartas que a\u00f1adir. \r\n--  Arrastra las cartas de la mesa para tomar ellos. \r\n--  Una vez que el juego ha terminado, toque en lang mesa para empezar otro juego.";
							break;
						case 23:
							string = "Anv\u00e4ndargr\u00e4nssnitt: \r\n\r\n--  F\u00f6r att starta ett spel v\u00e4ljer anslutningsl\u00e4ge (Android, Wi-Fi local, Bluetooth, Internet) och knacka p\u00e5 pilen bredvid '" + getText(11) + "'.\r\n--  V\u00e4lj sedan speltyp och knacka p\u00e5 pilen bredvid '" + getText(11) + "'.\r\n\r\n--  Dra ett kort i mitten av bordet f\u00f6r att g\u00f6ra ditt drag. \r\n--  Tryck p\u00e5 skrivbordet om du inte har n\u00e5gra kort att l\u00e4gga. \r\n--  Dra kort fr\u00e5n bordet f\u00f6r att ta dem. \r\n--  N\u00e4r spelet \u00e4r \u00f6ver, knacka p\u00e5 bordet f\u00f6r att starta ett annat spel.";
							break;
						case 24:
							string = "\u0e2a\u0e48\u0e27\u0e19\u0e15\u0e34\u0e14\u0e15\u0e48\u0e2d\u0e1c\u0e39\u0e49\u0e43\u0e0a\u0e49: \r\n\r\n--  \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e40\u0e23\u0e34\u0e48\u0e21\u0e40\u0e01\u0e21\u0e43\u0e2b\u0e49\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e42\u0e2b\u0e21\u0e14\u0e01\u0e32\u0e23\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d (Android, Wi-Fi local, Bluetooth, Internet) \u0e41\u0e25\u0e30\u0e41\u0e15\u0e30\u0e17\u0e35\u0e48\u0e25\u0e39\u0e01\u0e28\u0e23\u0e16\u0e31\u0e14\u0e08\u0e32\u0e01 '" + getText(11) + "'.\r\n--  \u0e08\u0e32\u0e01\u0e19\u0e31\u0e49\u0e19\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e1b\u0e23\u0e30\u0e40\u0e20\u0e17\u0e02\u0e2d\u0e07\u0e40\u0e01\u0e21\u0e41\u0e25\u0e30\u0e41\u0e15\u0e30\u0e17\u0e35\u0e48\u0e25\u0e39\u0e01\u0e28\u0e23\u0e16\u0e31\u0e14\u0e08\u0e32\u0e01 '" + getText(11) + "'.\r\n\r\n--  \u0e25\u0e32\u0e01\u0e01\u0e32\u0e23\u0e4c\u0e14\u0e44\u0e1b\u0e15\u0e23\u0e07\u0e01\u0e25\u0e32\u0e07\u0e02\u0e2d\u0e07\u0e42\u0e15\u0e4a\u0e30\u0e17\u0e35\u0e48\u0e08\u0e30\u0e43\u0e2b\u0e49\u0e22\u0e49\u0e32\u0e22\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13 \r\n--  \u0e41\u0e15\u0e30\u0e17\u0e35\u0e48\u0e42\u0e15\u0e4a\u0e30\u0e16\u0e49\u0e32\u0e04\u0e38\u0e13\u0e21\u0e35\u0e1a\u0e31\u0e15\u0e23\u0e17\u0e35\u0e48\u0e08\u0e30\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e44\u0e21\u0e48 \r\n--  \u0e25\u0e32\u0e01\u0e01\u0e32\u0e23\u0e4c\u0e14\u0e08\u0e32\u0e01\u0e15\u0e32\u0e23\u0e32\u0e07\u0e08\u0e30\u0e1e\u0e32\u0e1e\u0e27\u0e01\u0e40\u0e02\u0e32  \r\n--  \u0e40\u0e21\u0e37\u0e48\u0e2d\u0e40\u0e01\u0e21\u0e08\u0e30\u0e08\u0e1a\u0e25\u0e07\u0e41\u0e15\u0e30\u0e1a\u0e19\u0e42\u0e15\u0e4a\u0e30\u0e17\u0e35\u0e48\u0e08\u0e30\u0e40\u0e23\u0e34\u0e48\u0e21\u0e15\u0e49\u0e19\u0e40\u0e01\u0e21\u0e2d\u0e37\u0e48\u0e19";
							break;
						case 25:
							string = "\u7528\u6237\u754c\u9762 \r\n\r\n--  \u8981\u5f00\u59cb\u6e38\u620f\uff0c\u8bf7\u9009\u62e9\u8fde\u63a5\u65b9\u5f0f (Android, Wi-Fi local, Bluetooth, Internet) \u5e76\u70b9\u51fb\u65c1\u8fb9\u7684\u7bad\u5934 '" + getText(11) + "'\r\n--  \u7136\u540e\u9009\u62e9\u6e38\u620f\u7c7b\u578b\uff0c\u7136\u540e\u70b9\u51fb\u65c1\u8fb9\u7684\u7bad\u5934\uff0c\u4ee5 '" + getText(11) + "'\r\n\r\n--  \u5361\u62d6\u52a8\u5230\u684c\u5b50\u7684\u4e2d\u95f4\uff0c\u4f7f\u60a8\u7684\u4e3e\u52a8 \r\n--  \u70b9\u9009\u684c\u9762\uff0c\u5982\u679c\u4f60\u6ca1\u6709\u5361\u7684\u8865\u5145 \r\n--  \u4ece\u8868\u4e2d\u62d6\u52a8\u5361\u670d\u836f \r\n--  \u4e00\u65e6\u6e38\u620f\u7ed3\u675f\uff0c\u8bf7\u70b9\u9009\u5728\u684c\u5b50\u4e0a\uff0c\u5f00\u59cb\u53e6\u4e00\u573a\u6bd4\u8d5b";
							break;
						case 26:
							string = "\u30e6\u30fc\u30b6\u30fc\u00b7\u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc\u30b9 \r\n\r\n--  \u30b2\u30fc\u30e0\u3001\u9078\u629e\u63a5\u7d9a\u30e2\u30fc\u30c9\u3092(Android, Wi-Fi local, Bluetooth, Internet)\u3068 '" + getText(11) + "' \u306e\u6a2a\u306b\u3042\u308b\u77e2\u5370\u3092\u30bf\u30c3\u30d7\u3057\u307e\u3059\r\n--  \u305d\u3057\u3066\u3001\u30b2\u30fc\u30e0\u306e\u7a2e\u985e\u3092\u9078\u629e\u3057\u3001'" + getText(11) + "' \u306e\u6a2a\u306b\u3042\u308b\u77e2\u5370\u3092\u30bf\u30c3\u30d7\r\n\r\n--  \u3042\u306a\u305f\u306e\u52d5\u304d\u3092\u3059\u308b\u305f\u3081\u306b\u673a\u306e\u771f\u3093\u4e2d\u306b\u30ab\u30fc\u30c9\u3092\u30c9\u30e9\u30c3\u30b0\u3057\u307e\u3059 \r\n--  \u8ffd\u52a0\u3059\u308b\u30ab\u30fc\u30c9\u304c\u7121\u3044\u5834\u5408\u306f\u3001\u673a\u3092\u30bf\u30c3\u30d7\u3057\u307e\u3059 \r\n--  \u305d\u308c\u3089\u3092\u53d6\u308b\u305f\u3081\u306b\u3001\u30c6\u30fc\u30d6\u30eb\u304b\u3089\u30ab\u30fc\u30c9\u3092\u30c9\u30e9\u30c3\u30b0\u3057\u307e\u3059 \r\n--  \u30b2\u30fc\u30e0\u304c\u7d42\u4e86\u3059\u308b\u3068\u3001\u5225\u306e\u30b2\u30fc\u30e0\u3092\u958b\u59cb\u3059\u308b\u305f\u3081\u306b\u30c6\u30fc\u30d6\u30eb\u306e\u4e0a\u3092\u30bf\u30c3\u30d7\u3057\u307e\u3059";
							break;
						case 27:
							string = "\uc0ac\uc6a9\uc790 \uc778\ud130\ud398\uc774\uc2a4: \r\n\r\n--  \uac8c\uc784\uc744 \uc120\ud0dd \uc5f0\uacb0 \ubaa8\ub4dc\ub97c (Android, Wi-Fi local, Bluetooth, Internet) \ubc0f '" + getText(11) + "' \uc606\uc5d0\uc788\ub294 \ud654\uc0b4\ud45c\ub97c \ub204\ub974\uc2ed\uc2dc\uc624\r\n--  \uadf8\ub7f0 \ub2e4\uc74c \uac8c\uc784 \uc720\ud615\uc744 \uc120\ud0dd\ud558\uace0 '" + getText(11) + "' \uc606\uc5d0\uc788\ub294 \ud654\uc0b4\ud45c\ub97c \ub204\ub985\ub2c8\ub2e4\r\n\r\n--  \ub2f9\uc2e0\uc758 \uc774\ub3d9\uc744 \ud560 \uc218\uc788\ub294 \ucc45\uc0c1\uc758 \uc911\uc559\uc5d0 \uce74\ub4dc\ub97c \ub4dc\ub798\uadf8\ud569\ub2c8\ub2e4 \r\n--  \ub2f9\uc2e0\uc774 \ucd94\uac00 \ud560 \uce74\ub4dc\uac00\uc5c6\ub294 \uacbd\uc6b0\uc5d0 \ucc45\uc0c1\uc744 \ub204\ub985\ub2c8\ub2e4 \r\n--  \ub370\ub9ac\uace0 \ud14c\uc774\ube14\uc5d0\uc11c \uce74\ub4dc\ub97c \ub4dc\ub798\uadf8\ud569\ub2c8\ub2e4 \r\n--  \uac8c\uc784\uc774 \ub05d\ub098\uba74, \ub610 \ub2e4\ub978 \uac8c\uc784\uc744 \uc2dc\uc791\ud558\uae30 \uc704\ud574 \ud14c\uc774\ube14\u200b\u200b\uc5d0 \ub204\ub985\ub2c8\ub2e4";
							break;
					}
					break;
				// Index 32, English default is a feedback request that ends with a colon. Every
				// language from 1 to 27 has a case. The English literal has two spaces after its
				// first sentence, while most translations use one. Worked example: language 18
				// gives "Jouw mening is belangrijk voor ons. Vertel ons hoe we deze toepassing
				// kunnen verbeteren:".
				case 32:
					switch (language) {
						default:
							string = "Your opinion is important to us.  Please tell us how we can improve this application:";
							break;
						case 1:
							string = "\u0412\u0430\u0448\u0430 \u0434\u0443\u043c\u043a\u0430 \u0434\u0443\u0436\u0435 \u0432\u0430\u0436\u043b\u0438\u0432\u0430 \u0434\u043b\u044f \u043d\u0430\u0441. \u0420\u043e\u0437\u043a\u0430\u0436\u0456\u0442\u044c, \u0431\u0443\u0434\u044c \u043b\u0430\u0441\u043a\u0430, \u044f\u043a \u043c\u0438 \u043c\u043e\u0436\u0435\u043c\u043e \u043f\u043e\u043a\u0440\u0430\u0449\u0438\u0442\u0438 \u0446\u0435\u0439 \u0434\u043e\u0434\u0430\u0442\u043e\u043a:";
							break;
						case 2:
							string = "\u0412\u0430\u0448\u0430 \u043c\u0435\u0440\u043a\u0430\u0432\u0430\u043d\u043d\u0435 \u0432\u0435\u043b\u044c\u043c\u0456 \u0432\u0430\u0436\u043d\u0430 \u0434\u043b\u044f \u043d\u0430\u0441. \u041a\u0430\u043b\u0456 \u043b\u0430\u0441\u043a\u0430, \u0440\u0430\u0441\u043a\u0430\u0436\u044b\u0446\u0435 \u043d\u0430\u043c, \u044f\u043a \u043c\u044b \u043c\u043e\u0436\u0430\u043c \u043f\u0430\u043b\u0435\u043f\u0448\u044b\u0446\u044c \u0433\u044d\u0442\u0430 \u0434\u0430\u0434\u0430\u0442\u0430\u043a:";
							break;
						case 3:
							string = "\u0421\u0456\u0437\u0434\u0456\u04a3 \u043f\u0456\u043a\u0456\u0440\u0456\u04a3\u0456\u0437 \u0431\u0456\u0437 \u04af\u0448\u0456\u043d \u04e9\u0442\u0435 \u043c\u0430\u04a3\u044b\u0437\u0434\u044b \u0431\u043e\u043b\u044b\u043f \u0442\u0430\u0431\u044b\u043b\u0430\u0434\u044b. \u0411\u0456\u0437 \u043e\u0441\u044b \u049b\u043e\u043b\u0434\u0430\u043d\u0431\u0430\u043d\u044b \u0436\u0430\u049b\u0441\u0430\u0440\u0442\u0443\u044b \u043c\u04af\u043c\u043a\u0456\u043d \u049b\u0430\u043b\u0430\u0439 \u0430\u0439\u0442\u044b\u043f \u0431\u0435\u0440\u0456\u04a3\u0456\u0437\u0448\u0456:";
							break;
						case 4:
							string = "\u0412\u0430\u0448\u0435 \u043c\u043d\u0435\u043d\u0438\u0435 \u043e\u0447\u0435\u043d\u044c \u0432\u0430\u0436\u043d\u043e \u0434\u043b\u044f \u043d\u0430\u0441. \u0420\u0430\u0441\u0441\u043a\u0430\u0436\u0438\u0442\u0435, \u043f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043a\u0430\u043a \u043c\u044b \u043c\u043e\u0436\u0435\u043c \u0443\u043b\u0443\u0447\u0448\u0438\u0442\u044c \u044d\u0442\u043e \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435:";
							break;
						case 5:
							string = "V\u00e1\u0161 n\u00e1zor je pro n\u00e1s d\u016fle\u017eit\u00fd. Pros\u00edm, \u0159ekn\u011bte n\u00e1m, jak m\u016f\u017eeme vylep\u0161it tuto aplikaci:";
							break;
						case 6:
							string = "Va\u0161e mi\u0161ljenje nam je va\u017eno. Recite nam kako mo\u017eemo pobolj\u0161ati ovaj zahtjev:";
							break;
						case 7:
							string = "Din mening er vigtig for os. Fort\u00e6l os hvordan vi kan forbedre denne ans\u00f8gning:";
							break;
						case 8:
							string = "Sinu arvamus on meile oluline. Palun \u00fctle meile, kuidas me saame parandada seda taotlust:";
							break;
						case 9:
							string = "Mielipiteesi on meille t\u00e4rke\u00e4. Kerro meille, kuinka voimme parantaa t\u00e4t\u00e4 sovellusta:";
							break;
						case 10:
							string = "Votre opinion est importante pour nous. S'il vous pla\u00eet dites-nous comment nous pouvons am\u00e9liorer cette application:";
							break;
						case 11:
							string = "Ihre Meinung ist uns wichtig. Bitte sagen Sie uns, wie k\u00f6nnen wir diese Anwendung zu verbessern:";
							break;
						case 12:
							string = "\u0397 \u03b3\u03bd\u03ce\u03bc\u03b7 \u03c3\u03b1\u03c2 \u03b5\u03af\u03bd\u03b1\u03b9 \u03c3\u03b7\u03bc\u03b1\u03bd\u03c4\u03b9\u03ba\u03ae \u03b3\u03b9\u03b1 \u03b5\u03bc\u03ac\u03c2. \u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03c0\u03b5\u03af\u03c4\u03b5 \u03bc\u03b1\u03c2 \u03c0\u03ce\u03c2 \u03bc\u03c0\u03bf\u03c1\u03bf\u03cd\u03bc\u03b5 \u03bd\u03b1 \u03b2\u03b5\u03bb\u03c4\u03b9\u03ce\u03c3\u03bf\u03c5\u03bc\u03b5 \u03b1\u03c5\u03c4\u03ae \u03c4\u03b7\u03bd \u03b5\u03c6\u03b1\u03c1\u03bc\u03bf\u03b3\u03ae:";
							break;
						case 13:
							string = "Az \u00d6n v\u00e9lem\u00e9nye fontos sz\u00e1munkra. K\u00e9rj\u00fck, mondja el, hogyan tudjuk jav\u00edtani ezt az alkalmaz\u00e1st:";
							break;
						case 14:
							string = "\u00de\u00edn sko\u00f0un er mikilv\u00e6g fyrir okkur. Vinsamlegast seg\u00f0u okkur hvernig vi\u00f0 getum b\u00e6tt \u00feetta forrit:";
							break;
						case 15:
							string = "La tua opinione \u00e8 importante per noi. Si prega di dirci come possiamo migliorare questa applicazione:";
							break;
						case 16:
							string = "J\u016bsu viedoklis mums ir \u013coti svar\u012bgs. L\u016bdzu, past\u0101stiet mums, k\u0101 m\u0113s varam uzlabot \u0161o pieteikumu:";
							break;
						case 17:
							string = "J\u016bs\u0173 nuomon\u0117 mums yra labai svarbi. Pra\u0161ome prane\u0161ti mums, kaip mes galime pagerinti \u0161i\u0105 program\u0105:";
							break;
						case 18:
							string = "Jouw mening is belangrijk voor ons. Vertel ons hoe we deze toepassing kunnen verbeteren:";
							break;
						case 19:
							string = "Twoja opinia jest dla nas wa\u017cna. Prosz\u0119 nam powiedzie\u0107, w jaki spos\u00f3b mo\u017cemy poprawi\u0107 t\u0119 aplikacj\u0119:";
							break;
						case 20:
							string = "A sua opini\u00e3o \u00e9 importante para n\u00f3s. Por favor, diga-nos como podemos melhorar esta aplica\u00e7\u00e3o:";
							break;
						case 21:
							string = "V\u00e1\u0161 n\u00e1zor je pre n\u00e1s d\u00f4le\u017eit\u00fd. Pros\u00edm, povedzte n\u00e1m, ako m\u00f4\u017eeme vylep\u0161i\u0165 t\u00fato aplik\u00e1ciu:";
							break;
						case 22:
							string = "Tu opini\u00f3n es importante para nosotros. Por favor, d\u00edganos c\u00f3mo podemos mejorar esta aplicaci\u00f3n:";
							break;
						case 23:
							string = "Din \u00e5sikt \u00e4r viktig f\u00f6r oss. Tala om f\u00f6r oss hur vi kan f\u00f6rb\u00e4ttra den h\u00e4r ans\u00f6kan:";
							break;
						case 24:
							string = "\u0e04\u0e27\u0e32\u0e21\u0e40\u0e2b\u0e47\u0e19\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13\u0e40\u0e1b\u0e47\u0e19\u0e2a\u0e34\u0e48\u0e07\u0e2a\u0e33\u0e04\u0e31\u0e0d\u0e17\u0e35\u0e48\u0e40\u0e23\u0e32 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e1a\u0e2d\u0e01\u0e40\u0e23\u0e32\u0e27\u0e48\u0e32\u0e40\u0e23\u0e32\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e1b\u0e23\u0e31\u0e1a\u0e1b\u0e23\u0e38\u0e07\u0e42\u0e1b\u0e23\u0e41\u0e01\u0e23\u0e21\u0e19\u0e35\u0e49";
							break;
						case 25:
							string = "\u60a8\u7684\u610f\u89c1\u5bf9\u6211\u4eec\u5f88\u91cd\u8981\u3002\u8bf7\u544a\u8bc9\u6211\u4eec\uff0c\u6211\u4eec\u5982\u4f55\u624d\u80fd\u6539\u5584\u6b64\u5e94\u7528\u7a0b\u5e8f";
							break;
						case 26:
							string = "\u3042\u306a\u305f\u306e\u610f\u898b\u306f\u79c1\u9054\u306b\u3068\u3063\u3066\u91cd\u8981\u3067\u3042\u308b\u3002\u6211\u3005\u306f\u3001\u3053\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u6539\u5584\u3059\u308b\u65b9\u6cd5\u3092\u6559\u3048\u3066\u304f\u3060\u3055\u3044";
							break;
						case 27:
							string = "\ub2f9\uc2e0\uc758 \uc758\uacac\uc740 \uc6b0\ub9ac\uc5d0\uac8c \ub9e4\uc6b0 \uc911\uc694\ud569\ub2c8\ub2e4. \uc6b0\ub9ac\ub294\uc774 \uc751\uc6a9 \ud504\ub85c\uadf8\ub7a8\uc744 \uac1c\uc120 \ud560 \uc218\uc788\ub294 \ubc29\ubc95\uc744 \uc54c\ub824\uc8fc\uc2ed\uc2dc\uc624.";
							break;
					}
					break;
				// Index 33, English default "Send". Languages 20 and 22 share one "Enviar" literal
				// through a grouped case. Language 7 and language 16 assign "Send" explicitly,
				// which matches the default. Worked example: language 11 gives "Senden" and
				// language 15 gives "Invia".
				case 33:
					switch (language) {
						default:
							string = "Send";
							break;
						case 1:
							string = "\u0412\u0456\u0434\u043f\u0440\u0430\u0432\u0438\u0442\u0438";
							break;
						case 2:
							string = "\u0410\u0434\u043f\u0440\u0430\u0432\u0456\u0446\u044c";
							break;
						case 3:
							string = "\u0416\u0456\u0431\u0435\u0440\u0443";
							break;
						case 4:
							string = "\u041f\u043e\u0441\u043b\u0430\u0442\u044c";
							break;
						case 5:
							string = "Odeslat";
							break;
						case 6:
							string = "Po\u0161alji";
							break;
						case 7:
							string = "Send";
							break;
						case 8:
							string = "Saada";
							break;
						case 9:
							string = "L\u00e4het\u00e4";
							break;
						case 10:
							string = "Envoyer";
							break;
						case 11:
							string = "Senden";
							break;
						case 12:
							string = "\u0391\u03c0\u03bf\u03c3\u03c4\u03bf\u03bb\u03ae";
							break;
						case 13:
							string = "K\u00fcldeni";
							break;
						case 14:
							string = "Senda";
							break;
						case 15:
							string = "Invia";
							break;
						case 16:
							string = "Send";
							break;
						case 17:
							string = "Si\u0173sti";
							break;
						case 18:
							string = "Verzenden";
							break;
						case 19:
							string = "Wy\u015blij";
							break;
						case 20: case 22:
							string = "Enviar";
							break;
						case 21:
							string = "Odosla\u0165";
							break;
						case 23:
							string = "S\u00e4nd";
							break;
						case 24:
							string = "\u0e2a\u0e48\u0e07";
							break;
						case 25:
							string = "\u53d1\u9001";
							break;
						case 26:
							string = "\u9001\u4fe1";
							break;
						case 27:
							string = "\ubcf4\ub0b4\uae30";
							break;
					}
					break;
				// Index 38, English default "To All". Indices 34 to 37 are handled by the
				// empty-text group near the top of the switch, which is why the numbering jumps
				// from 33 to here. Worked example: language 18 gives "Voor alle spelers" and
				// language 23 gives "Till alla spelare".
				case 38:
					switch (language) {
						default:
							string = "To All";
							break;
						case 1:
							string = "\u0412\u0441\u0456\u043c \u0433\u0440\u0430\u0432\u0446\u044f\u043c";
							break;
						case 2:
							string = "\u0414\u043b\u044f \u045e\u0441\u0456\u0445";
							break;
						case 3:
							string = "\u0411\u0430\u0440\u043b\u044b\u049b \u04af\u0448\u0456\u043d";
							break;
						case 4:
							string = "\u0412\u0441\u0435\u043c \u0438\u0433\u0440\u043e\u043a\u0430\u043c";
							break;
						case 5:
							string = "Pro v\u0161echny hr\u00e1\u010de";
							break;
						case 6:
							string = "Za sve igra\u010de";
							break;
						case 7:
							string = "Til alle spillere";
							break;
						case 8:
							string = "Et k\u00f5ik m\u00e4ngijad";
							break;
						case 9:
							string = "Kaikille pelaajille";
							break;
						case 10:
							string = "Pour tous les joueurs";
							break;
						case 11:
							string = "F\u00fcr alle Spieler";
							break;
						case 12:
							string = "\u03a3\u03b5 \u03cc\u03bb\u03bf\u03c5\u03c2 \u03c4\u03bf\u03c5\u03c2 \u03c0\u03b1\u03af\u03ba\u03c4\u03b5\u03c2";
							break;
						case 13:
							string = "A j\u00e1t\u00e9kosoknak";
							break;
						case 14:
							string = "Fyrir alla spilara";
							break;
						case 15:
							string = "A tutti i giocatori";
							break;
						case 16:
							string = "Visiem sp\u0113l\u0113t\u0101jiem";
							break;
						case 17:
							string = "Visiems \u017eaid\u0117jams";
							break;
						case 18:
							string = "Voor alle spelers";
							break;
						case 19:
							string = "Dla wszystkich graczy";
							break;
						case 20:
							string = "Para todos os jogadores";
							break;
						case 21:
							string = "Pre v\u0161etk\u00fdch hr\u00e1\u010dov";
							break;
						case 22:
							string = "A todos los jugadores";
							break;
						case 23:
							string = "Till alla spelare";
							break;
						case 24:
							string = "\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e43\u0e2b\u0e49\u0e1c\u0e39\u0e49\u0e40\u0e25\u0e48\u0e19\u0e17\u0e38\u0e01\u0e04\u0e19";
							break;
						case 25:
							string = "\u7ed9\u6240\u6709\u73a9\u5bb6";
							break;
						case 26:
							string = "\u3059\u3079\u3066\u306e\u30d7\u30ec\u30fc\u30e4\u30fc\u306b";
							break;
						case 27:
							string = "\ubaa8\ub4e0 \uc120\uc218";
							break;
					}
					break;
				// Index 39 has the same two-part form as index 27: a short error heading, a
				// carriage-return and line-feed pair, and then the restart request. Most literals
				// end with a trailing space, the English default included. Worked example:
				// language 23 gives "Slut på minne!" followed by the line break and the restart
				// sentence.
				case 39:
					switch (language) {
						default:
							string = "Out of memory! \r\nPlease, restart your device. ";
							break;
						case 1:
							string = "\u041d\u0435\u0434\u043e\u0441\u0442\u0430\u0442\u043d\u044c\u043e \u043f\u0430\u043c'\u044f\u0442\u0456! \r\n\u0411\u0443\u0434\u044c \u043b\u0430\u0441\u043a\u0430, \u043f\u0435\u0440\u0435\u0437\u0430\u0432\u0430\u043d\u0442\u0430\u0436\u0442\u0435 \u043f\u0440\u0438\u0441\u0442\u0440\u0456\u0439. ";
							break;
						case 2:
							string = "\u041d\u0435 \u0445\u0430\u043f\u0430\u0435 \u043f\u0430\u043c\u044f\u0446\u0456! \r\n\u041a\u0430\u043b\u0456 \u043b\u0430\u0441\u043a\u0430, \u043f\u0435\u0440\u0430\u0437\u0430\u0433\u0440\u0443\u0437\u0456\u0446\u0435 \u043f\u0440\u044b\u043b\u0430\u0434\u0443. ";
							break;
						case 3:
							string = "\u0416\u0430\u0434 \u0436\u0435\u0442\u043a\u0456\u043b\u0456\u043a\u0441\u0456\u0437! \r\n\u049a\u04b1\u0440\u044b\u043b\u0493\u044b\u043d\u044b \u049b\u0430\u0439\u0442\u0430 \u0456\u0441\u043a\u0435 \u049b\u043e\u0441\u044b\u04a3\u044b\u0437. ";
							break;
						case 4:
							string = "\u041d\u0435\u0434\u043e\u0441\u0442\u0430\u0442\u043e\u0447\u043d\u043e \u043f\u0430\u043c\u044f\u0442\u0438! \r\n\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043f\u0435\u0440\u0435\u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u0435 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e. ";
							break;
						case 5:
							string = "Nedostatek pam\u011bti! \r\nPros\u00edm, restartujte za\u0159\u00edzen\u00ed. ";
							break;
						case 6:
							string = "Od memorije! \r\nMolimo, ponovno pokrenite ure\u0111aj. ";
							break;
						case 7:
							string = "Ud af hukommelse! \r\nVenligst, genstarte enheden. ";
							break;
						case 8:
							string = "M\u00e4lu on otsas! \r\nPalun taask\u00e4ivitage seade. ";
							break;
						case 9:
							string = "Muisti loppui! \r\nOle hyv\u00e4, k\u00e4ynnist\u00e4 laite. ";
							break;
						case 10:
							string = "De m\u00e9moire! \r\nS'il vous pla\u00eet, red\u00e9marrez votre appareil. ";
							break;
						case 11:
							string = "Aus der Erinnerung! \r\nBitte starten Sie Ihr Ger\u00e4t. ";
							break;
						case 12:
							string = "\u0395\u03ba\u03c4\u03cc\u03c2 \u03b1\u03c0\u03cc \u03c4\u03b7 \u03bc\u03bd\u03ae\u03bc\u03b7! \r\n\u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce, \u03ba\u03ac\u03bd\u03c4\u03b5 \u03b5\u03c0\u03b1\u03bd\u03b5\u03ba\u03ba\u03af\u03bd\u03b7\u03c3\u03b7 \u03c4\u03b7\u03c2 \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03ae\u03c2 \u03c3\u03b1\u03c2. ";
							break;
						case 13:
							string = "Elfogyott a mem\u00f3ria! \r\nK\u00e9rj\u00fck, ind\u00edtsa \u00fajra a k\u00e9sz\u00fcl\u00e9ket. ";
							break;
						case 14:
							string = "\u00dat af minni! \r\nVinsamlegast endurr\u00e6sa t\u00e6ki\u00f0. ";
							break;
						case 15:
							string = "Memoria insufficiente! \r\nSi prega, riavviare il dispositivo. ";
							break;
						case 16:
							string = "No atmi\u0146as! \r\nL\u016bdzu, restart\u0113jiet ier\u012bci. ";
							break;
						case 17:
							string = "I\u0161 atminties! \r\nPra\u0161ome i\u0161 naujo paleisti \u012frengin\u012f. ";
							break;
						case 18:
							string = "Onvoldoende geheugen! \r\nGelieve, start uw apparaat. ";
							break;
						case 19:
							string = "Z pami\u0119ci! \r\nProsz\u0119 ponownie uruchomi\u0107 urz\u0105dzenie. ";
							break;
						case 20:
							string = "Sem mem\u00f3ria! \r\nPor favor, reinicie o dispositivo. ";
							break;
						case 21:
							string = "Nedostatok pam\u00e4ti! \r\nPros\u00edm, re\u0161tartujte zariadenie. ";
							break;
						case 22:
							string = "Fuera de lang memoria! \r\nPor favor, reinicie el dispositivo. ";
							break;
						case 23:
							string = "Slut p\u00e5 minne! \r\nV\u00e4nligen, starta enheten. ";
							break;
						case 24:
							string = "\u0e2d\u0e2d\u0e01\u0e08\u0e32\u0e01\u0e2b\u0e19\u0e48\u0e27\u0e22\u0e04\u0e27\u0e32\u0e21\u0e08\u0e33 \r\n\u0e42\u0e1b\u0e23\u0e14\u0e23\u0e35\u0e2a\u0e15\u0e32\u0e23\u0e4c\u0e17\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13 ";
							break;
						case 25:
							string = "\u5185\u5b58\u4e0d\u8db3 \r\n\u8bf7\u91cd\u65b0\u542f\u52a8\u8bbe\u5907 ";
							break;
						case 26:
							string = "\u30e1\u30e2\u30ea\u304c\u4e0d\u8db3 \r\n\u3001\u304a\u4f7f\u3044\u306e\u30c7\u30d0\u30a4\u30b9\u3092\u518d\u8d77\u52d5\u3057\u3066\u304f\u3060\u3055\u3044 ";
							break;
						case 27:
							string = "\uba54\ubaa8\ub9ac\uac00 \ubd80\uc871\ud569\ub2c8\ub2e4 \r\n\uae30\uae30\ub97c \ub2e4\uc2dc \uc2dc\uc791\ud558\uc2ed\uc2dc\uc624 ";
							break;
					}
					break;
				// Index 40 tells the user that a new version is available. Most branches insert
				// the app name by calling
				// GameUtil.gameView.getContext().getString(R.string.app_name) in the middle of the
				// concatenation. If gameView is null at that moment, the dereference throws, the
				// catch below runs, and the method returns "Error" instead of the message. Worked
				// example: for language 0 the result is "New version of " + app name + " is
				// available for download."
				case 40:
					switch (language) {
						default:
							string = "New version of " + GameUtil.gameView.getContext().getString(R.string.app_name) + " is available for download.";
							break;
						case 1:
							string = "\u041d\u043e\u0432\u0430 \u0432\u0435\u0440\u0441\u0456\u044f " + GameUtil.gameView.getContext().getString(R.string.app_name) + " \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u0430 \u0434\u043b\u044f \u0437\u0430\u0432\u0430\u043d\u0442\u0430\u0436\u0435\u043d\u043d\u044f.";
							break;
						case 2:
							string = "\u041d\u043e\u0432\u0430\u044f \u0432\u0435\u0440\u0441\u0456\u044f " + GameUtil.gameView.getContext().getString(R.string.app_name) + " \u0434\u0430\u0441\u0442\u0443\u043f\u043d\u0430\u044f \u0434\u043b\u044f \u0437\u0430\u043f\u0430\u043c\u043f\u043e\u045e\u043a\u0456.";
							break;
						case 3:
							// Language 3 puts the app name first and appends its sentence straight
							// after it with no separating space.
							string = GameUtil.gameView.getContext().getString(R.string.app_name) + "\u0416\u0430\u04a3\u0430 \u043d\u04b1\u0441\u049b\u0430 \u0436\u04af\u043a\u0442\u0435\u0443 \u04af\u0448\u0456\u043d \u049b\u043e\u043b \u0436\u0435\u0442\u0456\u043c\u0434\u0456.";
							break;
						case 4:
							string = "\u041d\u043e\u0432\u0430\u044f \u0432\u0435\u0440\u0441\u0438\u044f " + GameUtil.gameView.getContext().getString(R.string.app_name) + " \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u0430 \u0434\u043b\u044f \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438.";
							break;
						case 5:
							string = "Nov\u00e1 verze " + GameUtil.gameView.getContext().getString(R.string.app_name) + " je k dispozici ke sta\u017een\u00ed.";
							break;
						case 6:
							string = "Nova verzija " + GameUtil.gameView.getContext().getString(R.string.app_name) + " je dostupna za preuzimanje.";
							break;
						case 7:
							string = "Ny version af " + GameUtil.gameView.getContext().getString(R.string.app_name) + " er tilg\u00e6ngelig for download.";
							break;
						case 8:
							string = "Uus versioon " + GameUtil.gameView.getContext().getString(R.string.app_name) + " on allalaadimiseks saadaval.";
							break;
						case 9:
							string = "Uusi versio " + GameUtil.gameView.getContext().getString(R.string.app_name) + " on ladattavissa.";
							break;
						case 10:
							string = "Nouvelle version de " + GameUtil.gameView.getContext().getString(R.string.app_name) + " est disponible pour t\u00e9l\u00e9chargement.";
							break;
						case 11:
							string = "Neue Version von " + GameUtil.gameView.getContext().getString(R.string.app_name) + " ist f\u00fcr Download.";
							break;
						case 12:
							// Languages 12, 15, 18, 19, 20, 26 and 27 leave the app name out of
							// their literals. Those branches never read GameUtil.gameView, so they
							// return their text even when the other languages of this index would
							// end in "Error".
							string = "\u039d\u03b5\u03b1 \u03b5\u03ba\u03b4\u03bf\u03c3\u03b7 \u03c4\u03bf\u03c5 \u03c0\u03c1\u03bf\u03b3\u03c1\u03ac\u03bc\u03bc\u03b1\u03c4\u03bf\u03c2 \u03b5\u03af\u03bd\u03b1\u03b9 \u03b4\u03b9\u03b1\u03b8\u03ad\u03c3\u03b9\u03bc\u03b7 \u03b3\u03b9\u03b1 \u03ba\u03b1\u03c4\u03ad\u03b2\u03b1\u03c3\u03bc\u03b1 \u03b1\u03c0\u03cc.";
							break;
						case 13:
							string = "\u00daj verzi\u00f3ja " + GameUtil.gameView.getContext().getString(R.string.app_name) + " t\u00f6lthet\u0151 le.";
							break;
						case 14:
							string = "N\u00fd \u00fatg\u00e1fa af " + GameUtil.gameView.getContext().getString(R.string.app_name) + " er h\u00e6gt a\u00f0 s\u00e6kja.";
							break;
						case 15:
							string = "La nuova versione del programma e\u2019 disponibile per lo scaricamento.";
							break;
						case 16:
							string = "Jaun\u0101 versija " + GameUtil.gameView.getContext().getString(R.string.app_name) + " ir pieejama lejupiel\u0101dei.";
							break;
						case 17:
							string = "Nauja versija " + GameUtil.gameView.getContext().getString(R.string.app_name) + " galima atsisi\u00f8sti.";
							break;
						case 18:
							string = "Nieuwe versie van het programma is beschikbaar voor download.";
							break;
						case 19:
							string = "Nowa wersja programu jest dost\u0119pna do pobrania.";
							break;
						case 20:
							string = "Nova vers\u00e3o do programa est\u00e1 dispon\u00edvel para download.";
							break;
						case 21:
							string = "Nov\u00e1 verzia " + GameUtil.gameView.getContext().getString(R.string.app_name) + " je k dispoz\u00edcii na stiahnutie.";
							break;
						case 22:
							string = "Nueva versi\u00f3n del " + GameUtil.gameView.getContext().getString(R.string.app_name) + " est\u00e1 disponible para la descarga.";
							break;
						case 23:
							string = "Ny version av " + GameUtil.gameView.getContext().getString(R.string.app_name) + " finns f\u00f6r nedladdning.";
							break;
						case 24:
							string = "\u0e40\u0e27\u0e2d\u0e23\u0e4c\u0e0a\u0e31\u0e48\u0e19\u0e43\u0e2b\u0e21\u0e48\u0e02\u0e2d\u0e07 " + GameUtil.gameView.getContext().getString(R.string.app_name) + " \u0e04\u0e37\u0e2d\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14\u0e44\u0e14\u0e49.";
							break;
						case 25:
							// Language 25 joins the app name to the text on both sides with no
							// spaces, and the literal ends with a trailing space.
							string = "\u65b0\u7684" + GameUtil.gameView.getContext().getString(R.string.app_name) + "\u7248\u672c\u53ef\u4ece\u5728Google Play\u4e0b\u8f7d ";
							break;
						case 26:
							string = "\u65b0\u3057\u3044\u30d0\u30fc\u30b8\u30e7\u30f3\u304c\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u53ef\u80fd\u3067\u3059";
							break;
						case 27:
							string = "\uc0c8 \ubc84\uc804\uc744 \ub2e4\uc6b4\ub85c\ub4dc \ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4";
							break;
					}
					break;
				// Index 41, English default "Statistics". Languages 1, 3 and 4 hold identical
				// escaped literals written three times. Languages 6, 8, 16 and 17 each assign a
				// separate "Statistika", and language 21 assigns "Statistics", the same as the
				// default. Editing one of these lines leaves its twins unchanged. Worked example:
				// language 10 gives "Statistiques".
				case 41:
					switch (language) {
						default:
							string = "Statistics";
							break;
						case 1:
							string = "\u0421\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u043a\u0430";
							break;
						case 2:
							string = "\u0421\u0442\u0430\u0442\u044b\u0441\u0442\u044b\u043a\u0430";
							break;
						case 3:
							string = "\u0421\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u043a\u0430";
							break;
						case 4:
							string = "\u0421\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u043a\u0430";
							break;
						case 5:
							string = "Statistiky";
							break;
						case 6:
							string = "Statistika";
							break;
						case 7:
							string = "Statistik";
							break;
						case 8:
							string = "Statistika";
							break;
						case 9:
							string = "Tilastot";
							break;
						case 10:
							string = "Statistiques";
							break;
						case 11:
							string = "Statistik";
							break;
						case 12:
							string = "\u03a3\u03c4\u03b1\u03c4\u03b9\u03c3\u03c4\u03b9\u03ba\u03ac \u03c3\u03c4\u03bf\u03b9\u03c7\u03b5\u03af\u03b1";
							break;
						case 13:
							string = "Statisztika";
							break;
						case 14:
							string = "T\u00f6lfr\u00e6\u00f0i";
							break;
						case 15:
							string = "Statistiche";
							break;
						case 16:
							string = "Statistika";
							break;
						case 17:
							string = "Statistika";
							break;
						case 18:
							string = "Statistieken";
							break;
						case 19:
							string = "Statystyki";
							break;
						case 20:
							string = "Estat\u00edsticas";
							break;
						case 21:
							string = "Statistics";
							break;
						case 22:
							string = "Estad\u00edsticas";
							break;
						case 23:
							string = "Statistik";
							break;
						case 24:
							string = "\u0e2a\u0e16\u0e34\u0e15\u0e34";
							break;
						case 25:
							string = "\u7edf\u8ba1";
							break;
						case 26:
							string = "\u7d71\u8a08";
							break;
						case 27:
							string = "\ud1b5\uacc4";
							break;
					}
					break;
				// Index 42, English default "Played". Every language from 1 to 27 has a case.
				// Worked example: language 11 gives "Spiele", language 19 gives "Gry", and
				// language 20 gives "Jogado".
				case 42:
					switch (language) {
						default:
							string = "Played";
							break;
						case 1:
							string = "\u0406\u0433\u0440\u0438";
							break;
						case 2:
							string = "\u0413\u0443\u043b\u044c\u043d\u044f\u045e";
							break;
						case 3:
							string = "\u0410\u0442\u049b\u0430\u0440\u0434\u044b";
							break;
						case 4:
							string = "\u0418\u0433\u0440";
							break;
						case 5:
							string = "Hr\u00e1l";
							break;
						case 6:
							string = "Igre";
							break;
						case 7:
							string = "Spil";
							break;
						case 8:
							string = "M\u00e4ngitud";
							break;
						case 9:
							string = "Pelit";
							break;
						case 10:
							string = "Jeux";
							break;
						case 11:
							string = "Spiele";
							break;
						case 12:
							string = "\u03a0\u03b1\u03b9\u03c7\u03bd\u03af\u03b4\u03b9\u03b1";
							break;
						case 13:
							string = "J\u00e1t\u00e9kok";
							break;
						case 14:
							string = "Leikir";
							break;
						case 15:
							string = "Giochi";
							break;
						case 16:
							string = "Sp\u0113les";
							break;
						case 17:
							string = "\u017daidimai";
							break;
						case 18:
							string = "Spelen";
							break;
						case 19:
							string = "Gry";
							break;
						case 20:
							string = "Jogado";
							break;
						case 21:
							string = "Hral";
							break;
						case 22:
							string = "Juegos";
							break;
						case 23:
							string = "Spel";
							break;
						case 24:
							string = "\u0e40\u0e25\u0e48\u0e19";
							break;
						case 25:
							string = "\u6e38\u620f";
							break;
						case 26:
							string = "\u30b2\u30fc\u30e0";
							break;
						case 27:
							string = "\uac8c\uc784";
							break;
					}
					break;
				// Index 43, English default "Won". Every language from 1 to 27 has a case. Worked
				// example: language 10 gives "Victoires", language 15 gives "Vittorie", and
				// language 23 gives "Segrar".
				case 43:
					switch (language) {
						default:
							string = "Won";
							break;
						case 1:
							string = "\u041f\u0435\u0440\u0435\u043c\u043e\u0433";
							break;
						case 2:
							string = "\u0412\u044b\u0439\u0433\u0440\u0430\u043do";
							break;
						case 3:
							string = "\u0416\u0435\u04a3\u0456\u0441";
							break;
						case 4:
							string = "\u041f\u043e\u0431\u0435\u0434";
							break;
						case 5:
							string = "V\u00edt\u011bzstv\u00ed";
							break;
						case 6:
							string = "Pobjeda";
							break;
						case 7:
							string = "Sejre";
							break;
						case 8:
							string = "V\u00f5ite";
							break;
						case 9:
							string = "Voitot";
							break;
						case 10:
							string = "Victoires";
							break;
						case 11:
							string = "Siege";
							break;
						case 12:
							string = "\u039d\u03af\u03ba\u03b5\u03c2";
							break;
						case 13:
							string = "Gy\u0151zelmek";
							break;
						case 14:
							string = "Sigra";
							break;
						case 15:
							string = "Vittorie";
							break;
						case 16:
							string = "Uzvaras";
							break;
						case 17:
							string = "Pergal\u0117s";
							break;
						case 18:
							string = "Overwinningen";
							break;
						case 19:
							string = "Zwyci\u0119stwa";
							break;
						case 20:
							string = "Vit\u00f3rias";
							break;
						case 21:
							string = "V\u00ed\u0165azstvo";
							break;
						case 22:
							string = "Victorias";
							break;
						case 23:
							string = "Segrar";
							break;
						case 24:
							string = "\u0e0a\u0e31\u0e22\u0e0a\u0e19\u0e30";
							break;
						case 25:
							string = "\u80dc\u5229";
							break;
						case 26:
							string = "\u52dd\u5229";
							break;
						case 27:
							string = "\uc2b9\ub9ac";
							break;
					}
					break;
				// Index 44, English default "Score". Languages 5, 7, 11, 14, 18, 20 and 21 share
				// one "Rating" literal through a grouped case, which differs from the English
				// default word. Changing "Score" therefore does not touch them, and changing
				// "Rating" changes all seven. Worked example: language 10 gives "Note" and
				// language 19 gives "Ocena".
				case 44:
					switch (language) {
						default:
							string = "Score";
							break;
						case 1:
							string = "\u0420\u0435\u0439\u0442\u0438\u043d\u0433";
							break;
						case 2:
							string = "\u0420\u0430\u0445\u0443\u043d\u0430\u043a";
							break;
						case 3:
							string = "\u0413\u043e\u043b";
							break;
						case 4:
							string = "\u0420\u0435\u0439\u0442\u0438\u043d\u0433";
							break;
						case 5: case 7: case 11: case 14: case 18: case 20: case 21:
							string = "Rating";
							break;
						case 6:
							string = "Ocjena";
							break;
						case 8:
							string = "Hinnang";
							break;
						case 9:
							string = "Arvostelu";
							break;
						case 10:
							string = "Note";
							break;
						case 12:
							string = "\u0391\u03be\u03b9\u03bf\u03bb\u03cc\u03b3\u03b7\u03c3\u03b7";
							break;
						case 13:
							string = "\u00c9rt\u00e9kel\u00e9s";
							break;
						case 15:
							string = "Valutazione";
							break;
						case 16:
							string = "V\u0113rt\u0113jums";
							break;
						case 17:
							string = "Vertinimas";
							break;
						case 19:
							string = "Ocena";
							break;
						case 22:
							string = "Clasificaci\u00f3n";
							break;
						case 23:
							string = "Betyg";
							break;
						case 24:
							string = "\u0e2d\u0e31\u0e19\u0e14\u0e31\u0e1a";
							break;
						case 25:
							string = "\u6295\u8d44\u8bc4\u7ea7";
							break;
						case 26:
							string = "\u8a55\u4fa1";
							break;
						case 27:
							string = "\ud3c9\uac00";
							break;
					}
					break;
				// Index 45, English default "The best result on the net:", ending with a colon.
				// Most translations also end with a colon, while languages 24 to 27 have none.
				// Worked example: language 19 gives "Najlepszy wynik w sieci:" and language 22
				// gives "El mejor resultado en la red:".
				case 45:
					switch (language) {
						default:
							string = "The best result on the net:";
							break;
						case 1:
							string = "\u041a\u0440\u0430\u0449\u0438\u0439 \u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442 \u0432 \u043c\u0435\u0440\u0435\u0436\u0456:";
							break;
						case 2:
							string = "\u041b\u0435\u043f\u0448\u044b \u0432\u044b\u043d\u0456\u043a \u0443 \u0441\u0435\u0442\u043a\u0456:";
							break;
						case 3:
							string = "\u0416\u0435\u043b\u0456\u0434\u0435\u0433\u0456 \u0435\u04a3 \u0436\u0430\u049b\u0441\u044b \u043d\u04d9\u0442\u0438\u0436\u0435:";
							break;
						case 4:
							string = "\u041b\u0443\u0447\u0448\u0438\u0439 \u0440\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442 \u0432 \u0441\u0435\u0442\u0438:";
							break;
						case 5:
							string = "Nejlep\u0161\u00ed v\u00fdsledek na internetu:";
							break;
						case 6:
							string = "Najbolji rezultat na internetu:";
							break;
						case 7:
							string = "Det bedste resultat p\u00e5 nettet:";
							break;
						case 8:
							string = "Parima tulemuse net:";
							break;
						case 9:
							string = "Paras tulos netto:";
							break;
						case 10:
							string = "Le meilleur r\u00e9sultat sur le net:";
							break;
						case 11:
							string = "Das beste Ergebnis auf dem Netz:";
							break;
						case 12:
							string = "\u03a4\u03bf \u03ba\u03b1\u03bb\u03cd\u03c4\u03b5\u03c1\u03bf \u03b1\u03c0\u03bf\u03c4\u03ad\u03bb\u03b5\u03c3\u03bc\u03b1 \u03b3\u03b9\u03b1 \u03c4\u03b7\u03bd \u03ba\u03b1\u03b8\u03b1\u03c1\u03ae:";
							break;
						case 13:
							string = "A legjobb eredm\u00e9nyt a neten:";
							break;
						case 14:
							string = "Bestum \u00e1rangri \u00e1 netinu:";
							break;
						case 15:
							string = "Il miglior risultato in rete:";
							break;
						case 16:
							string = "Lab\u0101kais rezult\u0101ts neto:";
							break;
						case 17:
							string = "Geriausias rezultatas neto:";
							break;
						case 18:
							string = "Het beste resultaat op het net:";
							break;
						case 19:
							string = "Najlepszy wynik w sieci:";
							break;
						case 20:
							string = "O melhor resultado na net:";
							break;
						case 21:
							string = "Najlep\u0161\u00ed v\u00fdsledok na internete:";
							break;
						case 22:
							string = "El mejor resultado en la red:";
							break;
						case 23:
							string = "Det b\u00e4sta resultatet p\u00e5 n\u00e4tet:";
							break;
						case 24:
							string = "\u0e1c\u0e25\u0e14\u0e35\u0e17\u0e35\u0e48\u0e2a\u0e38\u0e14\u0e43\u0e19\u0e2a\u0e38\u0e17\u0e18\u0e34";
							break;
						case 25:
							string = "\u5728\u7f51\u7edc\u4e0a\u7684\u6700\u597d\u6210\u7ee9";
							break;
						case 26:
							string = "\u30cd\u30c3\u30c8\u4e0a\u3067\u6700\u9ad8\u306e\u7d50\u679c";
							break;
						case 27:
							string = "\uadf8\ubb3c\uc5d0 \ucd5c\uc0c1\uc758 \uacb0\uacfc";
							break;
					}
					break;
				// Index 46, English default "The partner has gone fishing." Every language from 1
				// to 27 has a case. Worked example: language 9 gives "Kumppani on kalassa." and
				// language 15 gives "Il partner è andato a pescare."
				case 46:
					switch (language) {
						default:
							string = "The partner has gone fishing.";
							break;
						case 1:
							string = "\u041f\u0430\u0440\u0442\u043d\u0435\u0440 \u043f\u0456\u0448\u043e\u0432 \u043d\u0430 \u0440\u0438\u0431\u043e\u043b\u043e\u0432\u043b\u044e.";
							break;
						case 2:
							string = "\u041f\u0430\u0440\u0442\u043d\u0451\u0440 \u043f\u0430\u0439\u0448\u043e\u045e \u043d\u0430 \u0440\u044b\u0431\u0430\u043b\u043a\u0443.";
							break;
						case 3:
							string = "\u0421\u0435\u0440\u0456\u043a\u0442\u0435\u0441 \u0431\u0430\u043b\u044b\u049b \u0430\u0443\u043b\u0430\u0443 \u043a\u0435\u0442\u0442\u0456.";
							break;
						case 4:
							string = "\u041f\u0430\u0440\u0442\u043d\u0435\u0440 \u043f\u043e\u0448\u0435\u043b \u043d\u0430 \u0440\u044b\u0431\u0430\u043b\u043a\u0443.";
							break;
						case 5:
							string = "Partner jel na ryby.";
							break;
						case 6:
							string = "Partner je oti\u0161ao u ribolov.";
							break;
						case 7:
							string = "Partneren er g\u00e5et fiskeri.";
							break;
						case 8:
							string = "Partner on l\u00e4inud kalap\u00fc\u00fck.";
							break;
						case 9:
							string = "Kumppani on kalassa.";
							break;
						case 10:
							string = "Le partenaire a all\u00e9 \u00e0 la p\u00eache.";
							break;
						case 11:
							string = "Der Partner hat die Fischerei weg.";
							break;
						case 12:
							string = "\u039f \u03b5\u03c4\u03b1\u03af\u03c1\u03bf\u03c2 \u03ad\u03c7\u03b5\u03b9 \u03c0\u03ac\u03b5\u03b9 \u03c8\u03ac\u03c1\u03b5\u03bc\u03b1.";
							break;
						case 13:
							string = "A partner ment hal\u00e1szat.";
							break;
						case 14:
							string = "The f\u00e9lagi hefur fari\u00f0 vei\u00f0ar.";
							break;
						case 15:
							string = "Il partner \u00e8 andato a pescare.";
							break;
						case 16:
							string = "Partneris devies mak\u0161\u0137er\u0113t.";
							break;
						case 17:
							string = "Partneris dingo \u017evejyba.";
							break;
						case 18:
							string = "De partner is gegaan vissen.";
							break;
						case 19:
							string = "Partner poszed\u0142 na ryby.";
							break;
						case 20:
							string = "O parceiro foi pescar.";
							break;
						case 21:
							string = "Partner i\u0161iel na ryby.";
							break;
						case 22:
							string = "La pareja ha ido a pescar.";
							break;
						case 23:
							string = "Partnern har g\u00e5tt fiske.";
							break;
						case 24:
							string = "\u0e04\u0e19\u0e17\u0e35\u0e48\u0e44\u0e14\u0e49\u0e44\u0e1b\u0e15\u0e01\u0e1b\u0e25\u0e32";
							break;
						case 25:
							string = "\u5408\u4f5c\u4f19\u4f34\u5df2\u7ecf\u9493\u9c7c";
							break;
						case 26:
							string = "\u30d1\u30fc\u30c8\u30ca\u30fc\u306f\u91e3\u308a\u306b\u884c\u3063\u3066\u304d\u307e\u3057\u305f";
							break;
						case 27:
							string = "\ud30c\ud2b8\ub108 \ub09a\uc2dc\ub97c \uac14\ub2e4";
							break;
					}
					break;
				// Index 47, English default "Tap on the table to start another game." The last
				// step of the index 31 help text says much the same thing, but it is a separate
				// literal there, so editing this entry does not change the help text. Worked
				// example: language 18 gives "Tik op de tafel om een ander spel te starten."
				case 47:
					switch (language) {
						default:
							string = "Tap on the table to start another game.";
							break;
						case 1:
							string = "\u041d\u0430\u0442\u0438\u0441\u043d\u0456\u0442\u044c \u043d\u0430 \u0441\u0442\u0456\u043b, \u0449\u043e\u0431 \u043f\u043e\u0447\u0430\u0442\u0438 \u043d\u043e\u0432\u0443 \u0433\u0440\u0443.";
							break;
						case 2:
							string = "\u041d\u0430\u0446\u0456\u0441\u043d\u0456\u0446\u0435 \u043d\u0430 \u0441\u0442\u043e\u043b, \u043a\u0430\u0431 \u043f\u0430\u0447\u0430\u0446\u044c \u043d\u043e\u0432\u0443\u044e \u0433\u0443\u043b\u044c\u043d\u044e.";
							break;
						case 3:
							string = "\u0411\u0430\u0441\u049b\u0430 \u043e\u0439\u044b\u043d\u0434\u044b \u0431\u0430\u0441\u0442\u0430\u0443 \u04af\u0448\u0456\u043d \u04af\u0441\u0442\u0435\u043b\u0433\u0435 \u0442\u04af\u0440\u0442\u0456\u04a3\u0456\u0437";
							break;
						case 4:
							string = "\u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u043d\u0430 \u0441\u0442\u043e\u043b, \u0447\u0442\u043e\u0431\u044b \u043d\u0430\u0447\u0430\u0442\u044c \u0438\u0433\u0440\u0443.";
							break;
						case 5:
							string = "Klepnut\u00edm na stole za\u010d\u00edt dal\u0161\u00ed hru.";
							break;
						case 6:
							string = "Dodirnite na stolu za po\u010detak jo\u0161 jednu igru.";
							break;
						case 7:
							string = "Tryk p\u00e5 bordet for at starte et nyt spil.";
							break;
						case 8:
							string = "Koputage lauale alustada uut m\u00e4ngu.";
							break;
						case 9:
							string = "Napauttamalla p\u00f6yd\u00e4lle aloittaa uuden pelin.";
							break;
						case 10:
							string = "Appuyez sur la table pour lancer un autre jeu.";
							break;
						case 11:
							string = "Tippen Sie auf den Tisch, um ein anderes Spiel zu starten.";
							break;
						case 12:
							string = "\u03a0\u03b1\u03c4\u03ae\u03c3\u03c4\u03b5 \u03c0\u03ac\u03bd\u03c9 \u03c3\u03c4\u03bf \u03c4\u03c1\u03b1\u03c0\u03ad\u03b6\u03b9 \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03be\u03b5\u03ba\u03b9\u03bd\u03ae\u03c3\u03b5\u03b9 \u03ad\u03bd\u03b1 \u03ac\u03bb\u03bb\u03bf \u03c0\u03b1\u03b9\u03c7\u03bd\u03af\u03b4\u03b9.";
							break;
						case 13:
							string = "Koppintson az asztalra, hogy kezdeni egy m\u00e1sik j\u00e1t\u00e9kot.";
							break;
						case 14:
							string = "Tappa \u00e1 bor\u00f0i\u00f0 til a\u00f0 hefja annan leik.";
							break;
						case 15:
							string = "Toccare sul tavolo per iniziare un altro gioco.";
							break;
						case 16:
							string = "Pieskarieties uz galda, lai s\u0101ktu citu sp\u0113li.";
							break;
						case 17:
							string = "Bakstel\u0117kite ant stalo prad\u0117ti kit\u0105 \u017eaidim\u0105.";
							break;
						case 18:
							string = "Tik op de tafel om een ander spel te starten.";
							break;
						case 19:
							string = "Dotknij na stole, aby rozpocz\u0105\u0107 kolejn\u0105 gr\u0119.";
							break;
						case 20:
							string = "Toque na mesa para iniciar outro jogo.";
							break;
						case 21:
							string = "Kliknut\u00edm na stole za\u010da\u0165 \u010fal\u0161iu hru.";
							break;
						case 22:
							string = "Toque en la mesa para iniciar otro juego.";
							break;
						case 23:
							string = "Peka p\u00e5 bordet f\u00f6r att starta ett annat spel.";
							break;
						case 24:
							string = "\u0e41\u0e15\u0e30\u0e1a\u0e19\u0e42\u0e15\u0e4a\u0e30\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e40\u0e23\u0e34\u0e48\u0e21\u0e40\u0e01\u0e21\u0e43\u0e2b\u0e21\u0e48";
							break;
						case 25:
							string = "\u70b9\u51fb\u8868\u683c\u5f00\u59cb\u53e6\u4e00\u4e2a\u6e38\u620f";
							break;
						case 26:
							string = "\u5225\u306e\u30b2\u30fc\u30e0\u3092\u958b\u59cb\u3059\u308b\u306b\u306f\u3001\u30c6\u30fc\u30d6\u30eb\u3092\u30bf\u30c3\u30d7\u3057\u307e\u3059";
							break;
						case 27:
							string = "\ub2e4\ub978 \uac8c\uc784\uc744 \uc2dc\uc791\ud558\ub824\uba74 \ud14c\uc774\ube14\uc744 \ud0ed\ud558\uc2ed\uc2dc\uc624";
							break;
					}
					break;
				// Index 48, English default "Exit application?". Every language from 1 to 27 has a
				// case; languages 25 to 27 end without a question mark. Worked example: language
				// 10 gives "Fermer l'application?" and language 15 gives "Chiudi applicazione?".
				case 48:
					switch (language) {
						default:
							string = "Exit application?";
							break;
						case 1:
							string = "\u0412\u0436\u0435 \u0439\u0434\u0435\u0448?";
							break;
						case 2:
							string = "\u0412\u044b\u0445\u0430\u0434 \u0437 \u043f\u0440\u044b\u043a\u043b\u0430\u0434\u0430\u043d\u043d\u044f?";
							break;
						case 3:
							string = "\u0428\u044b\u0493\u0443 \u049b\u043e\u043b\u0434\u0430\u043d\u0443?";
							break;
						case 4:
							string = "\u0423\u0436\u0435 \u0443\u0445\u043e\u0434\u0438\u0448\u044c?";
							break;
						case 5:
							string = "Close aplikace?";
							break;
						case 6:
							string = "Zatvori prijava?";
							break;
						case 7:
							string = "Luk ans\u00f8gning?";
							break;
						case 8:
							string = "Sulgen rakenduse?";
							break;
						case 9:
							string = "Sulje sovellus?";
							break;
						case 10:
							string = "Fermer l'application?";
							break;
						case 11:
							string = "Beendet werden?";
							break;
						case 12:
							string = "\u039a\u03bb\u03b5\u03af\u03c3\u03c4\u03b5 \u03b5\u03c6\u03b1\u03c1\u03bc\u03bf\u03b3\u03ae;";
							break;
						case 13:
							string = "Bez\u00e1r alkalmaz\u00e1s?";
							break;
						case 14:
							string = "Loka ums\u00f3kn?";
							break;
						case 15:
							string = "Chiudi applicazione?";
							break;
						case 16:
							string = "Close pieteikums?";
							break;
						case 17:
							string = "U\u017edaryti taikymas?";
							break;
						case 18:
							string = "Sluit de toepassing?";
							break;
						case 19:
							string = "Zamkn\u0105\u0107 program?";
							break;
						case 20:
							string = "Fechar aplica\u00e7\u00e3o?";
							break;
						case 21:
							string = "Close aplik\u00e1cie?";
							break;
						case 22:
							string = "Cerrar aplicaci\u00f3n?";
							break;
						case 23:
							string = "N\u00e4ra ans\u00f6kan?";
							break;
						case 24:
							string = "\u0e41\u0e2d\u0e1e\u0e25\u0e34\u0e40\u0e04\u0e0a\u0e31\u0e19\u0e1b\u0e34\u0e14?";
							break;
						case 25:
							string = "\u5173\u95ed\u5e94\u7528\u7a0b\u5e8f";
							break;
						case 26:
							string = "\u9589\u3058\u308b\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3";
							break;
						case 27:
							string = "\ub2eb\uae30 \uc751\uc6a9 \ud504\ub85c\uadf8\ub7a8";
							break;
					}
					break;
				// Index 49, English default "Team". Fourteen languages (5 to 11, 14, 15, 16, 18,
				// 20, 21 and 23) share one grouped "Team" literal. Changing only the default
				// leaves them on "Team", and changing the grouped literal changes all fourteen.
				// Languages 2 to 4 have separate escaped literals. Worked example: language 13
				// gives "Csapat" and language 22 gives "Equipo".
				case 49:
					switch (language) {
						default:
							string = "Team";
							break;
						case 1:
							string = "\u041a\u043e\u043c\u0430\u043d\u0434\u0430";
							break;
						case 2:
							string = "\u041a\u0430\u043c\u0430\u043d\u0434\u0430";
							break;
						case 3:
							string = "\u041a\u043e\u043c\u0430\u043d\u0434\u0430";
							break;
						case 4:
							string = "\u041a\u043e\u043c\u0430\u043d\u0434\u0430";
							break;
						case 5: case 6: case 7: case 8: case 9: case 10: case 11: case 14: case 15: case 16: case 18: case 20: case 21: case 23:
							string = "Team";
							break;
						case 12:
							string = "O\u03bc\u03ac\u03b4\u03b1";
							break;
						case 13:
							string = "Csapat";
							break;
						case 17:
							string = "Komanda";
							break;
						case 19:
							string = "Zesp\u00f3\u0142";
							break;
						case 22:
							string = "Equipo";
							break;
						case 24:
							string = "\u0e17\u0e35\u0e21";
							break;
						case 25:
							string = "\u56e2\u961f";
							break;
						case 26:
							string = "\u30c1\u30fc\u30e0";
							break;
						case 27:
							string = "\ud300";
							break;
					}
					break;
				// Index 50 builds its message from two other entries: getText(65) supplies the
				// photo label and getText(29) the name label, both read with the current language.
				// Worked example: language 0 gives "Please fill in fields Photo and My Name", and
				// language 7 gives "Udfyld venligst felter Foto og Mit navn". Language 18 puts its
				// verb after both labels: "Gelieve velden Foto en Mijn naam vullen". Neither
				// nested index calls getText again, so the nesting stops at one level.
				case 50:
					switch (language) {
						default:
							// The two nested calls run left to right during the concatenation. A
							// failure inside either one becomes the word "Error" inside the
							// sentence, because the nested call catches its own exception.
							string = "Please fill in fields " + getText(65) + " and " + getText(29);
							break;
						case 1:
							string = "\u0411\u0443\u0434\u044c \u043b\u0430\u0441\u043a\u0430, \u0437\u0430\u043f\u043e\u0432\u043d\u0456\u0442\u044c \u043f\u043e\u043b\u044f " + getText(65) + " \u0456 " + getText(29);
							break;
						case 2:
							string = "\u041a\u0430\u043b\u0456 \u043b\u0430\u0441\u043a\u0430, \u0437\u0430\u043f\u043e\u045e\u043d\u0456\u0446\u0435 \u043f\u0430\u043b\u0456 \u045e " + getText(65) + " \u0456 " + getText(29);
							break;
						case 3:
							string = "\u041a\u0435\u043d " + getText(65) + " \u0436\u04d9\u043d\u0435 " + getText(29) + " \u0442\u043e\u043b\u0442\u044b\u0440\u044b\u04a3\u044b\u0437";
							break;
						case 4:
							string = "\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u0437\u0430\u043f\u043e\u043b\u043d\u0438\u0442\u0435 \u043f\u043e\u043b\u044f " + getText(65) + " \u0438 " + getText(29);
							break;
						case 5:
							string = "Vypl\u0148te pros\u00edm pol\u00edch a " + getText(65) + " " + getText(29);
							break;
						case 6:
							string = "Molimo Vas da ispunite polja " + getText(65) + " i " + getText(29);
							break;
						case 7:
							string = "Udfyld venligst felter " + getText(65) + " og " + getText(29);
							break;
						case 8:
							string = "Palun t\u00e4itke v\u00e4ljad " + getText(65) + " ja " + getText(29);
							break;
						case 9:
							string = "T\u00e4yt\u00e4 kent\u00e4t " + getText(65) + " ja " + getText(29);
							break;
						case 10:
							string = "S'il vous pla\u00eet remplir les champs " + getText(65) + " et " + getText(29);
							break;
						case 11:
							string = "Bitte f\u00fcllen Sie Felder " + getText(65) + " und " + getText(29);
							break;
						case 12:
							string = "\u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03c3\u03c5\u03bc\u03c0\u03bb\u03b7\u03c1\u03ce\u03c3\u03c4\u03b5 \u03c4\u03b1 \u03c0\u03b5\u03b4\u03af\u03b1 " + getText(65) + " \u03ba\u03b1\u03b9 " + getText(29);
							break;
						case 13:
							string = "Mez\u0151k kit\u00f6lt\u00e9se k\u00f6telez\u0151 " + getText(65)+ " \u00e9s a " + getText(29);
							break;
						case 14:
							string = "Vinsamlegast fylli\u00f0 \u00ed reitina " + getText(65) + " og " + getText(29);
							break;
						case 15:
							string = "Si prega di compilare i campi " + getText(65) + " e " + getText(29);
							break;
						case 16:
							string = "L\u016bdzu, aizpildiet lauki " + getText(65) + " un " + getText(29);
							break;
						case 17:
							string = "Pra\u0161ome u\u017epildyti srityse " + getText(65) + " " + getText(29);
							break;
						case 18:
							string = "Gelieve velden " + getText(65) + " en " + getText(29) + " vullen";
							break;
						case 19:
							string = "Prosimy o wype\u0142nienie p\u00f3l " + getText(65) + " i " + getText(29);
							break;
						case 20:
							string = "Por favor, preencha os campos de " + getText(65) + " e " + getText(29);
							break;
						case 21:
							string = "Vypl\u0148te pros\u00edm poliach a " + getText(65) + " " + getText(29);
							break;
						case 22:
							string = "Por favor, rellene los campos " + getText(65) + " y " + getText(29);
							break;
						case 23:
							string = "Fyll i f\u00e4lt " + getText(65) + " och " + getText(29);
							break;
						case 24:
							string = "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e01\u0e23\u0e2d\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e43\u0e19\u0e0a\u0e48\u0e2d\u0e07 " + getText(65) + " \u0e41\u0e25\u0e30 " + getText(29);
							break;
						case 25:
							string = "\u8bf7\u586b\u5199\u9886\u57df" + getText(65) + "\u548c" + getText(29);
							break;
						case 26:
							string = "\u30d5\u30a3\u30fc\u30eb\u30c9\u306e" + getText(65) + "\u3068" + getText(29) + "\u306b\u3054\u8a18\u5165\u304f\u3060\u3055\u3044";
							break;
						case 27:
							string = "\ud544\ub4dc\uc758 " + getText(65) + " \ubc0f " + getText(29) + " \ud574\uc8fc\uc138\uc694";
							break;
					}
					break;
				// Index 51, English default "Invite". Languages 8 and 9 share one "Kutsu" literal
				// through a grouped case. Worked example: language 11 gives "Einladen", language
				// 19 gives "Zaproś" from its escaped literal, and language 23 gives "Bjud in".
				case 51:
					switch (language) {
						default:
							string = "Invite";
							break;
						case 1:
							string = "\u0417\u0430\u043f\u0440\u043e\u0441\u0438\u0442\u0438";
							break;
						case 2:
							string = "\u0417\u0430\u043f\u0440\u0430\u0441\u0456\u0446\u044c";
							break;
						case 3:
							string = "\u0428\u0430\u049b\u044b\u0440\u0443";
							break;
						case 4:
							string = "\u041f\u0440\u0438\u0433\u043b\u0430\u0441\u0438\u0442\u044c";
							break;
						case 5:
							string = "Pozvat";
							break;
						case 6:
							string = "Pozivamo";
							break;
						case 7:
							string = "Inviter";
							break;
						case 8: case 9:
							string = "Kutsu";
							break;
						case 10:
							string = "Invitez";
							break;
						case 11:
							string = "Einladen";
							break;
						case 12:
							string = "\u03a0\u03c1\u03cc\u03c3\u03ba\u03bb\u03b7\u03c3\u03b7";
							break;
						case 13:
							string = "H\u00edvd meg";
							break;
						case 14:
							string = "Bj\u00f3\u00f0a";
							break;
						case 15:
							string = "Invita";
							break;
						case 16:
							string = "Uzaicin\u0101t";
							break;
						case 17:
							string = "Pakviesti";
							break;
						case 18:
							string = "Nodigen";
							break;
						case 19:
							string = "Zapro\u015b";
							break;
						case 20:
							string = "Convidar";
							break;
						case 21:
							string = "Pozva\u0165";
							break;
						case 22:
							string = "Invitar";
							break;
						case 23:
							string = "Bjud in";
							break;
						case 24:
							string = "\u0e40\u0e0a\u0e34\u0e0d";
							break;
						case 25:
							string = "\u9080\u8bf7";
							break;
						case 26:
							string = "\u62db\u5f85";
							break;
						case 27:
							string = "\ucd08\ub300";
							break;
					}
					break;
				// Index 52, English default "Join". Language 18 assigns "Join" explicitly, the
				// same as the default. Worked example: language 10 gives "Rejoignez", language 16
				// gives "Pievienoties", and language 22 gives "Unirse".
				case 52:
					switch (language) {
						default:
							string = "Join";
							break;
						case 1:
							string = "\u041f\u0440\u0438\u0454\u0434\u043d\u0430\u0442\u0438\u0441\u044f";
							break;
						case 2:
							string = "\u0414\u0430\u043b\u0443\u0447\u0430\u0439\u0446\u0435\u0441\u044f";
							break;
						case 3:
							string = "\u049a\u043e\u0441\u044b\u043b\u044b\u04a3\u044b\u0437";
							break;
						case 4:
							string = "\u041f\u0440\u0438\u0441\u043e\u0435\u0434\u0438\u043d\u0438\u0442\u044c\u0441\u044f";
							break;
						case 5:
							string = "P\u0159ipojte se";
							break;
						case 6:
							string = "Pridru\u017eite";
							break;
						case 7:
							string = "Deltag";
							break;
						case 8:
							string = "Liitu";
							break;
						case 9:
							string = "Liity";
							break;
						case 10:
							string = "Rejoignez";
							break;
						case 11:
							string = "Registriert";
							break;
						case 12:
							string = "\u0393\u03af\u03bd\u03b5\u03c4\u03b5 \u03bc\u03ad\u03bb\u03bf\u03c2";
							break;
						case 13:
							string = "Csatlakozz";
							break;
						case 14:
							string = "\u00de\u00e1tt";
							break;
						case 15:
							string = "Partecipa";
							break;
						case 16:
							string = "Pievienoties";
							break;
						case 17:
							string = "Prisijungti";
							break;
						case 18:
							string = "Join";
							break;
						case 19:
							string = "Do\u0142\u0105cz";
							break;
						case 20:
							string = "Junte-se";
							break;
						case 21:
							string = "Pripojte sa";
							break;
						case 22:
							string = "Unirse";
							break;
						case 23:
							string = "G\u00e5 med";
							break;
						case 24:
							string = "\u0e23\u0e48\u0e27\u0e21";
							break;
						case 25:
							string = "\u52a0\u5165";
							break;
						case 26:
							string = "\u53c2\u52a0\u3057\u307e\u3059";
							break;
						case 27:
							string = "\uac00\uc785";
							break;
					}
					break;
				// Index 53, English default "Play against your smartphone!". The English defaults
				// of indices 53 to 56 describe the same four connection modes, in the same order,
				// as the fixed names at indices 12 to 15. Every language from 1 to 27 has a case
				// here.
				case 53:
					switch (language) {
						default:
							string = "Play against your smartphone!";
							break;
						case 1:
							string = "\u0413\u0440\u0430\u0439 \u043f\u0440\u043e\u0442\u0438 \u0441\u0432\u043e\u0433\u043e \u0441\u043c\u0430\u0440\u0442\u0444\u043e\u043d\u0430!";
							break;
						case 2:
							string = "\u0413\u0443\u043b\u044f\u0446\u044c \u0441\u0443\u043f\u0440\u0430\u0446\u044c \u0432\u0430\u0448\u0430\u0433\u0430 \u0441\u043c\u0430\u0440\u0442\u0444\u043e\u043d\u0430!";
							break;
						case 3:
							string = "\u0421\u043c\u0430\u0440\u0442\u0444\u043e\u043d\u0493\u0430 \u049b\u0430\u0440\u0441\u044b \u043e\u0439\u043d\u0430\u0443!";
							break;
						case 4:
							string = "C\u0440\u0430\u0437\u0438\u043c\u0441\u044f \u0441\u043e \u0441\u043c\u0430\u0440\u0442\u0444\u043e\u043d\u043e\u043c!";
							break;
						case 5:
							string = "Hr\u00e1t proti v\u00e1\u0161 smartphone!";
							break;
						case 6:
							string = "Igrajte protiv va\u0161eg smartphone!";
							break;
						case 7:
							string = "Spil mod din smartphone!";
							break;
						case 8:
							string = "M\u00e4ngida oma nutitelefoni!";
							break;
						case 9:
							string = "Pelaa vastaan \u00e4lypuhelimeen!";
							break;
						case 10:
							string = "Jouer contre votre smartphone!";
							break;
						case 11:
							string = "Spielen Sie gegen Ihr Smartphone!";
							break;
						case 12:
							string = "\u03a0\u03b1\u03af\u03be\u03c4\u03b5 \u03b5\u03bd\u03b1\u03bd\u03c4\u03af\u03bf\u03bd \u03c4\u03bf\u03c5 smartphone \u03c3\u03b1\u03c2!";
							break;
						case 13:
							string = "J\u00e1tssz a smartphone!";
							break;
						case 14:
							string = "Spila \u00e1 m\u00f3ti smartphone!";
							break;
						case 15:
							string = "Gioca contro il vostro smartphone!";
							break;
						case 16:
							string = "Sp\u0113l\u0113 pret savu viedt\u0101lruni!";
							break;
						case 17:
							string = "\u017daisti prie\u0161 savo i\u0161maniajame telefone!";
							break;
						case 18:
							string = "Speel tegen je smartphone!";
							break;
						case 19:
							string = "Zagraj przeciwko smartfonie!";
							break;
						case 20:
							string = "Jogar contra o seu smartphone!";
							break;
						case 21:
							string = "Hra\u0165 proti v\u00e1\u0161 smartphone!";
							break;
						case 22:
							string = "Juega contra su smartphone!";
							break;
						case 23:
							string = "Spela mot din smartphone!";
							break;
						case 24:
							string = "\u0e40\u0e25\u0e48\u0e19\u0e01\u0e31\u0e1a\u0e21\u0e32\u0e23\u0e4c\u0e17\u0e42\u0e1f\u0e19\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13";
							break;
						case 25:
							string = "\u5bf9\u9635\u60a8\u7684\u667a\u80fd\u624b\u673a";
							break;
						case 26:
							string = "\u30b9\u30de\u30fc\u30c8\u30d5\u30a9\u30f3\u3068\u5bfe\u6226";
							break;
						case 27:
							string = "\uc2a4\ub9c8\ud2b8 \ud3f0\uc5d0 \ud50c\ub808\uc774";
							break;
					}
					break;
				// Index 54, English default "Connect to a partner via Bluetooth and try your
				// hand!". Most literals keep the word Bluetooth in Latin letters; language 27 does
				// not. Worked example: language 23 gives "Anslut via Bluetooth till en partner och
				// prova!".
				case 54:
					switch (language) {
						default:
							string = "Connect to a partner via Bluetooth and try your hand!";
							break;
						case 1:
							string = "\u041f\u0456\u0434\u043a\u043b\u044e\u0447\u0430\u0439\u0441\u044f \u0434\u043e \u043f\u0430\u0440\u0442\u043d\u0435\u0440\u0430 \u0447\u0435\u0440\u0435\u0437 Bluetooth \u0456 \u0441\u043f\u0440\u043e\u0431\u0443\u0439 \u0441\u0432\u043e\u0457 \u0441\u0438\u043b\u0438!";
							break;
						case 2:
							string = "\u041f\u0430\u0434\u043a\u043b\u044e\u0447\u044d\u043d\u043d\u0435 \u0434\u0430 \u043f\u0430\u0440\u0442\u043d\u0451\u0440\u0430 \u0437 \u0434\u0430\u043f\u0430\u043c\u043e\u0433\u0430\u0439 Bluetooth \u0456 \u043f\u0430\u0441\u043f\u0440\u0430\u0431\u0430\u0432\u0430\u0446\u044c \u0441\u0432\u0430\u0435 \u0441\u0456\u043b\u044b!";
							break;
						case 3:
							string = "Bluetooth \u0430\u0440\u049b\u044b\u043b\u044b \u0441\u0435\u0440\u0456\u043a\u0442\u0435\u0441 \u049b\u043e\u0441\u044b\u043b \u0436\u04d9\u043d\u0435 \u049b\u043e\u043b\u044b\u043d \u043a\u04e9\u0440\u0456\u04a3\u0456\u0437!";
							break;
						case 4:
							string = "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0430\u0439\u0441\u044f \u043a \u043f\u0430\u0440\u0442\u043d\u0451\u0440\u0443 \u0447\u0435\u0440\u0435\u0437 Bluetooth \u0438 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439 \u0441\u0432\u043e\u0438 \u0441\u0438\u043b\u044b!";
							break;
						case 5:
							string = "P\u0159ipojen\u00ed p\u0159es Bluetooth na partnera a vyzkou\u0161et si!";
							break;
						case 6:
							string = "Povezivanje preko Bluetootha s partnerom i oku\u0161ati!";
							break;
						case 7:
							string = "Tilslut via Bluetooth til en partner og pr\u00f8v din h\u00e5nd!";
							break;
						case 8:
							string = "\u00dchendage Bluetoothi oma partnerile ja proovida k\u00e4tt!";
							break;
						case 9:
							string = "Yhdist\u00e4 Bluetoothin kautta kumppani ja kokeilla k\u00e4si!";
							break;
						case 10:
							string = "Connectez-vous via Bluetooth \u00e0 un partenaire et tentez votre chance!";
							break;
						case 11:
							string = "Verbinden \u00fcber Bluetooth an einen Partner und versuchen Sie Ihr Gl\u00fcck!";
							break;
						case 12:
							string = "\u03a3\u03c5\u03bd\u03b4\u03ad\u03c3\u03c4\u03b5 \u03bc\u03ad\u03c3\u03c9 Bluetooth \u03bc\u03b5 \u03ba\u03ac\u03c0\u03bf\u03b9\u03bf \u03c3\u03cd\u03bd\u03c4\u03c1\u03bf\u03c6\u03bf \u03ba\u03b1\u03b9 \u03b4\u03bf\u03ba\u03b9\u03bc\u03ac\u03c3\u03c4\u03b5 \u03c4\u03bf \u03c7\u03ad\u03c1\u03b9 \u03c3\u03b1\u03c2!";
							break;
						case 13:
							string = "A Bluetooth-csatlakoz\u00e1s a partnere, \u00e9s pr\u00f3b\u00e1lja meg a kez\u00e9t!";
							break;
						case 14:
							string = "Tengjast \u00ed gegnum Bluetooth \u00ed f\u00e9lagi og reyna h\u00f6nd \u00fe\u00edna!";
							break;
						case 15:
							string = "Connessione via Bluetooth ad un partner e provare la vostra mano!";
							break;
						case 16:
							string = "Savienojumu, izmantojot Bluetooth partneri un izm\u0113\u0123in\u0101t savu roku!";
							break;
						case 17:
							string = "Prijunkite Bluetooth ry\u0161iu su partneriu ir i\u0161bandyti savo j\u0117gas!";
							break;
						case 18:
							string = "Verbinden via Bluetooth naar een partner en probeer je hand!";
							break;
						case 19:
							string = "Po\u0142\u0105czy\u0107 przez Bluetooth do partnera i spr\u00f3buj swoich si\u0142!";
							break;
						case 20:
							string = "Conectar via Bluetooth para um parceiro e tentar a sua m\u00e3o!";
							break;
						case 21:
							string = "Pripojenie cez Bluetooth na partnera a vysk\u00fa\u0161a\u0165 si!";
							break;
						case 22:
							string = "Conexi\u00f3n v\u00eda Bluetooth a un compa\u00f1ero y probar su mano!";
							break;
						case 23:
							string = "Anslut via Bluetooth till en partner och prova!";
							break;
						case 24:
							string = "\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e1c\u0e48\u0e32\u0e19 Bluetooth \u0e1e\u0e31\u0e19\u0e18\u0e21\u0e34\u0e15\u0e23\u0e41\u0e25\u0e30\u0e25\u0e2d\u0e07\u0e43\u0e0a\u0e49\u0e21\u0e37\u0e2d\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13";
							break;
						case 25:
							string = "\u901a\u8fc7\u84dd\u7259\u8fde\u63a5\u5230\u4e00\u4e2a\u5408\u4f5c\u4f19\u4f34\uff0c\u5e76\u5c1d\u8bd5\u4f60\u7684\u624b";
							break;
						case 26:
							string = "\u30d1\u30fc\u30c8\u30ca\u30fc\u306bBluetooth\u7d4c\u7531\u3067\u63a5\u7d9a\u3057\u3066\u3001\u3042\u306a\u305f\u306e\u624b\u3092\u8a66\u3057\u3066\u307f\u3066\u304f\u3060\u3055\u3044";
							break;
						case 27:
							string = "\ud30c\ud2b8\ub108\uc5d0 \ube14\ub8e8\ud22c\uc2a4\ub97c \ud1b5\ud574 \uc5f0\uacb0\ud558\uace0 \uc190\uc744 \uc2dc\ub3c4";
							break;
					}
					break;
				// Index 55, English default "Play with your friends, acquaintances, colleagues
				// over the Internet!". Every language from 1 to 27 has a case. Worked example:
				// language 18 gives "Speel met je vrienden, kennissen, collega's via het
				// internet!".
				case 55:
					switch (language) {
						default:
							string = "Play with your friends, acquaintances, colleagues over the Internet!";
							break;
						case 1:
							string = "\u0413\u0440\u0430\u0439 \u0437 \u0434\u0440\u0443\u0437\u044f\u043c\u0438, \u0437\u043d\u0430\u0439\u043e\u043c\u0438\u043c\u0438, \u043a\u043e\u043b\u0435\u0433\u0430\u043c\u0438 \u0447\u0435\u0440\u0435\u0437 \u0406\u043d\u0442\u0435\u0440\u043d\u0435\u0442!";
							break;
						case 2:
							string = "\u0413\u0443\u043b\u044f\u0439\u0446\u0435 \u0437 \u0441\u044f\u0431\u0440\u0430\u043c\u0456, \u0437\u043d\u0430\u0451\u043c\u044b\u043c\u0456, \u043a\u0430\u043b\u0435\u0433\u0430\u043c\u0456 \u043f\u0440\u0430\u0437 \u0406\u043d\u0442\u044d\u0440\u043d\u044d\u0442!";
							break;
						case 3:
							string = "\u0418\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0430\u0440\u049b\u044b\u043b\u044b \u0441\u0456\u0437\u0434\u0456\u04a3 \u0434\u043e\u0441\u0442\u0430\u0440\u044b, \u0442\u0430\u043d\u044b\u0441\u0442\u0430\u0440\u044b, \u04d9\u0440\u0456\u043f\u0442\u0435\u0441\u0442\u0435\u0440\u0456\u043c\u0435\u043d \u043e\u0439\u043d\u0430\u0443!";
							break;
						case 4:
							string = "\u0418\u0433\u0440\u0430\u0439 \u0441 \u0434\u0440\u0443\u0437\u044c\u044f\u043c\u0438, \u0437\u043d\u0430\u043a\u043e\u043c\u044b\u043c\u0438, \u043a\u043e\u043b\u043b\u0435\u0433\u0430\u043c\u0438 \u0447\u0435\u0440\u0435\u0437 \u0418\u043d\u0442\u0435\u0440\u043d\u0435\u0442!";
							break;
						case 5:
							string = "Hrajte si se sv\u00fdmi p\u0159\u00e1teli, zn\u00e1m\u00fdmi, kolegy prost\u0159ednictv\u00edm internetu!";
							break;
						case 6:
							string = "Igrajte se s prijateljima, poznanicima, kolegama preko Interneta!";
							break;
						case 7:
							string = "Leg med dine venner, bekendte, kolleger over internettet!";
							break;
						case 8:
							string = "Esita oma s\u00f5brad, tuttavad, kolleegid \u00fcle interneti!";
							break;
						case 9:
							string = "Pelata kavereiden kanssa, tuttavat, kollegat Internetiss\u00e4!";
							break;
						case 10:
							string = "Jouez avec vos amis, connaissances, coll\u00e8gues sur Internet!";
							break;
						case 11:
							string = "Spielen Sie mit Ihren Freunden, Bekannten, Kollegen \u00fcber das Internet!";
							break;
						case 12:
							string = "\u03a0\u03b1\u03af\u03be\u03c4\u03b5 \u03bc\u03b5 \u03c4\u03bf\u03c5\u03c2 \u03c6\u03af\u03bb\u03bf\u03c5\u03c2, \u03b3\u03bd\u03c9\u03c3\u03c4\u03bf\u03cd\u03c2, \u03c3\u03c5\u03bd\u03b1\u03b4\u03ad\u03bb\u03c6\u03bf\u03c5\u03c2 \u03c3\u03b1\u03c2 \u03bc\u03ad\u03c3\u03c9 \u03c4\u03bf\u03c5 Internet!";
							break;
						case 13:
							string = "J\u00e1tssz a bar\u00e1tok, ismer\u0151s\u00f6k, koll\u00e9g\u00e1k az interneten!";
							break;
						case 14:
							string = "Leika vi\u00f0 vini \u00fe\u00edna, kunningja, samstarfsmanna \u00e1 Netinu!";
							break;
						case 15:
							string = "Gioca con i tuoi amici, conoscenti, colleghi su Internet!";
							break;
						case 16:
							string = "Sp\u0113l\u0113 ar draugiem, pazi\u0146\u0101m, kol\u0113\u0123iem, izmantojot internetu!";
							break;
						case 17:
							string = "\u017daisk su draugais, pa\u017e\u012fstamais, kolegomis per internet\u0105!";
							break;
						case 18:
							string = "Speel met je vrienden, kennissen, collega's via het internet!";
							break;
						case 19:
							string = "Graj z przyjaci\u00f3\u0142mi, znajomych, koleg\u00f3w przez Internet!";
							break;
						case 20:
							string = "Jogue com seus amigos, conhecidos, colegas atrav\u00e9s da Internet!";
							break;
						case 21:
							string = "Hrajte sa so svojimi priate\u013emi, zn\u00e1mymi, kolegami prostredn\u00edctvom internetu!";
							break;
						case 22:
							string = "Juega con tus amigos, conocidos, compa\u00f1eros de trabajo a trav\u00e9s de Internet!";
							break;
						case 23:
							string = "Spela med dina v\u00e4nner, bekanta, kollegor \u00f6ver Internet!";
							break;
						case 24:
							string = "\u0e40\u0e25\u0e48\u0e19\u0e01\u0e31\u0e1a\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e19\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13\u0e04\u0e19\u0e23\u0e39\u0e49\u0e08\u0e31\u0e01\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e19\u0e23\u0e48\u0e27\u0e21\u0e07\u0e32\u0e19\u0e1c\u0e48\u0e32\u0e19\u0e17\u0e32\u0e07\u0e2d\u0e34\u0e19\u0e40\u0e17\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15";
							break;
						case 25:
							string = "\u4e0e\u4f60\u7684\u670b\u53cb\uff0c\u719f\u4eba\uff0c\u540c\u4e8b\u5728\u4e92\u8054\u7f51\u4e0a\u64ad\u653e";
							break;
						case 26:
							string = "\u30a4\u30f3\u30bf\u30fc\u30cd\u30c3\u30c8\u4e0a\u3067\u3042\u306a\u305f\u306e\u53cb\u4eba\u3001\u77e5\u4eba\u3001\u540c\u50da\u3068\u30d7\u30ec\u30a4";
							break;
						case 27:
							string = "\uc778\ud130\ub137\uc744 \ud1b5\ud574 \uce5c\uad6c, \uc9c0\uc778, \ub3d9\ub8cc\ub4e4\uacfc \ud568\uaed8 \ud50c\ub808\uc774";
							break;
					}
					break;
				// Index 56, English default "Connect with friends to the same Wi-Fi router and
				// have fun together!". Every language from 1 to 27 has a case. Worked example:
				// language 15 gives "Connettiti con gli amici allo stesso router Wi-Fi e
				// divertirsi insieme!".
				case 56:
					switch (language) {
						default:
							string = "Connect with friends to the same Wi-Fi router and have fun together!";
							break;
						case 1:
							string = "\u041f\u0456\u0434\u043a\u043b\u044e\u0447\u0430\u0439\u0442\u0435\u0441\u044f \u0437 \u0434\u0440\u0443\u0437\u044f\u043c\u0438 \u0434\u043e \u043e\u0434\u043d\u043e\u0433\u043e Wi-Fi \u0440\u043e\u0443\u0442\u0435\u0440\u0430 \u0456 \u0432\u0435\u0441\u0435\u043b\u043e \u043f\u0440\u043e\u0432\u043e\u0434\u044c\u0442\u0435 \u0447\u0430\u0441 \u0440\u0430\u0437\u043e\u043c!";
							break;
						case 2:
							string = "\u041a\u0430\u043d\u0442\u0430\u043a\u0442\u0443\u0439\u0446\u0435 \u0437 \u0441\u044f\u0431\u0440\u0430\u043c\u0456 \u045e \u0442\u043e\u0439 \u0436\u0430 Wi-Fi \u043c\u0430\u0440\u0448\u0440\u0443\u0442\u044b\u0437\u0430\u0442\u0430\u0440 \u0456 \u0432\u0435\u0441\u044f\u043b\u0456\u0446\u0446\u0430 \u0440\u0430\u0437\u0430\u043c!";
							break;
						case 3:
							string = "\u0421\u043e\u043b Wifi \u043c\u0430\u0440\u0448\u0440\u0443\u0442\u0438\u0437\u0430\u0442\u043e\u0440 \u0434\u043e\u0441\u0442\u0430\u0440\u044b\u04a3\u044b\u0437\u0431\u0435\u043d \u049b\u043e\u0441\u044b\u04a3\u044b\u0437 \u0436\u04d9\u043d\u0435 \u0431\u0456\u0440\u0433\u0435 \u043a\u04e9\u04a3\u0456\u043b\u0434\u0456!";
							break;
						case 4:
							string = "\u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0430\u0439\u0442\u0435\u0441\u044c \u0441 \u0434\u0440\u0443\u0437\u044c\u044f\u043c\u0438 \u043a \u043e\u0434\u043d\u043e\u043c\u0443 Wi-Fi \u0440\u043e\u0443\u0442\u0435\u0440\u0443 \u0438 \u0432\u0435\u0441\u0435\u043b\u043e \u043f\u0440\u043e\u0432\u043e\u0434\u0438\u0442\u0435 \u0432\u0440\u0435\u043c\u044f \u0432\u043c\u0435\u0441\u0442\u0435!";
							break;
						case 5:
							string = "Spojte se s p\u0159\u00e1teli na stejn\u00e9 Wi-Fi router a bavit spolu!";
							break;
						case 6:
							string = "Pove\u017eite se s prijateljima u istoj Wi-Fi router i zabavite se zajedno!";
							break;
						case 7:
							string = "Slut med venner til det samme Wi-Fi-router og have det sjovt sammen!";
							break;
						case 8:
							string = "\u00dchenda s\u00f5brad sama Wi-Fi ruuter ja l\u00f5butseda koos!";
							break;
						case 9:
							string = "Yhteytt\u00e4 yst\u00e4viin samaan Wi-Fi-reititin ja pit\u00e4\u00e4 hauskaa yhdess\u00e4!";
							break;
						case 10:
							string = "Connectez-vous avec des amis au m\u00eame routeur Wi-Fi et d'avoir du plaisir ensemble!";
							break;
						case 11:
							string = "Mit Freunden in Verbindung zu dem gleichen WLAN-Router und gemeinsam Spa\u00df haben!";
							break;
						case 12:
							string = "\u03a3\u03c5\u03bd\u03b4\u03b5\u03b8\u03b5\u03af\u03c4\u03b5 \u03bc\u03b5 \u03c4\u03bf\u03c5\u03c2 \u03c6\u03af\u03bb\u03bf\u03c5\u03c2 \u03bc\u03b5 \u03c4\u03bf \u03af\u03b4\u03b9\u03bf \u03b4\u03c1\u03bf\u03bc\u03bf\u03bb\u03bf\u03b3\u03b7\u03c4\u03ae Wi-Fi \u03ba\u03b1\u03b9 \u03bd\u03b1 \u03b4\u03b9\u03b1\u03c3\u03ba\u03b5\u03b4\u03ac\u03c3\u03bf\u03c5\u03bc\u03b5 \u03cc\u03bb\u03bf\u03b9 \u03bc\u03b1\u03b6\u03af!";
							break;
						case 13:
							string = "Kapcsolatba bar\u00e1t ugyanazon a Wi-Fi router \u00e9s sz\u00f3rakozni egy\u00fctt!";
							break;
						case 14:
							string = "Tengjast me\u00f0 vinum \u00ed sama Wi-Fi lei\u00f0 og hafa gaman saman!";
							break;
						case 15:
							string = "Connettiti con gli amici allo stesso router Wi-Fi e divertirsi insieme!";
							break;
						case 16:
							string = "Sazinieties ar draugiem uz to pa\u0161u Wi-Fi mar\u0161rut\u0113t\u0101ju un ir jautri kop\u0101!";
							break;
						case 17:
							string = "Susisiekti su draugais to paties Wi-Fi mar\u0161rutizatorius ir smagiai kartu!";
							break;
						case 18:
							string = "Verbinden met vrienden op hetzelfde Wi-Fi-router en veel plezier samen!";
							break;
						case 19:
							string = "Po\u0142\u0105czy\u0107 si\u0119 z przyjaci\u00f3\u0142mi do samego routera Wi-Fi i baw si\u0119 razem!";
							break;
						case 20:
							string = "Conecte-se com amigos para o mesmo roteador Wi-Fi e se divertir juntos!";
							break;
						case 21:
							string = "Spojte sa s priate\u013emi na rovnakej Wi-Fi router a bavi\u0165 spolu!";
							break;
						case 22:
							string = "Con\u00e9ctate con amigos al mismo router Wi-Fi y se divierten juntos!";
							break;
						case 23:
							string = "Anslut med v\u00e4nner till samma Wi-Fi-router och ha roligt tillsammans!";
							break;
						case 24:
							string = "\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e01\u0e31\u0e1a\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e19 \u0e46 \u0e17\u0e35\u0e48\u0e08\u0e30\u0e40\u0e2b\u0e21\u0e37\u0e2d\u0e19\u0e01\u0e31\u0e19\u0e40\u0e23\u0e32\u0e40\u0e15\u0e2d\u0e23\u0e4c Wi-Fi \u0e41\u0e25\u0e30\u0e21\u0e35\u0e04\u0e27\u0e32\u0e21\u0e2a\u0e38\u0e02\u0e14\u0e49\u0e27\u0e22\u0e01\u0e31\u0e19";
							break;
						case 25:
							string = "\u4e0e\u670b\u53cb\u5728\u540c\u4e00Wi-Fi\u8def\u7531\u5668\uff0c\u5e76\u6709\u5171\u540c\u7684\u4e50\u8da3";
							break;
						case 26:
							string = "\u540c\u3058\u306eWi-Fi\u30eb\u30fc\u30bf\u306b\u53cb\u4eba\u3068\u63a5\u7d9a\u3057\u3001\u4e00\u7dd2\u306b\u697d\u3057\u3044\u6642\u3092\u904e\u3057\u307e\u3059";
							break;
						case 27:
							string = "\uac19\uc740 \uc640\uc774\ud30c\uc774 \ub77c\uc6b0\ud130\uc5d0 \uce5c\uad6c\uc640 \uc5f0\uacb0\ud558\uace0 \ud568\uaed8 \uc7ac\ubbf8\ub97c";
							break;
					}
					break;
				// Index 57, English default "Bluetooth version is available for download." Every
				// language from 1 to 27 has a case. Worked example: language 9 gives
				// "Bluetooth-versio on ladattavissa." Unlike index 40, nothing here reads the app
				// name, so no branch depends on GameUtil.
				case 57:
					switch (language) {
						default:
							string = "Bluetooth version is available for download.";
							break;
						case 1:
							string = "Bluetooth-\u0432\u0435\u0440\u0441\u0456\u044f \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u0430 \u0434\u043b\u044f \u0441\u043a\u0430\u0447\u0443\u0432\u0430\u043d\u043d\u044f.";
							break;
						case 2:
							string = "\u0412\u0435\u0440\u0441\u0456\u044f Bluetooth \u0434\u0430\u0441\u0442\u0443\u043f\u043d\u044b \u0434\u043b\u044f \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0456.";
							break;
						case 3:
							string = "Bluetooth \u043d\u04b1\u0441\u049b\u0430\u0441\u044b \u0436\u04af\u043a\u0442\u0435\u0443 \u04af\u0448\u0456\u043d \u049b\u043e\u043b \u0436\u0435\u0442\u0456\u043c\u0434\u0456.";
							break;
						case 4:
							string = "Bluetooth-\u0432\u0435\u0440\u0441\u0438\u044f \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u0430 \u0434\u043b\u044f \u0441\u043a\u0430\u0447\u0438\u0432\u0430\u043d\u0438\u044f.";
							break;
						case 5:
							string = "Bluetooth verze je k dispozici ke sta\u017een\u00ed.";
							break;
						case 6:
							string = "Bluetooth verzija je dostupna za preuzimanje.";
							break;
						case 7:
							string = "Bluetooth-version er tilg\u00e6ngelig for download.";
							break;
						case 8:
							string = "Bluetooth versioon on allalaadimiseks saadaval.";
							break;
						case 9:
							string = "Bluetooth-versio on ladattavissa.";
							break;
						case 10:
							string = "Bluetooth version est disponible en t\u00e9l\u00e9chargement.";
							break;
						case 11:
							string = "Bluetooth-Version steht zum Download bereit.";
							break;
						case 12:
							string = "Bluetooth \u03ad\u03ba\u03b4\u03bf\u03c3\u03b7 \u03b5\u03af\u03bd\u03b1\u03b9 \u03b4\u03b9\u03b1\u03b8\u03ad\u03c3\u03b9\u03bc\u03b7 \u03b3\u03b9\u03b1 download.";
							break;
						case 13:
							string = "Bluetooth verzi\u00f3 let\u00f6lthet\u0151.";
							break;
						case 14:
							string = "Bluetooth \u00fatg\u00e1fa er h\u00e6gt a\u00f0 s\u00e6kja.";
							break;
						case 15:
							string = "Bluetooth versione \u00e8 disponibile per il download.";
							break;
						case 16:
							string = "Bluetooth versija ir pieejama lejupiel\u0101dei.";
							break;
						case 17:
							string = "Bluetooth versija galima atsisi\u0173sti.";
							break;
						case 18:
							string = "Bluetooth-versie is beschikbaar voor download.";
							break;
						case 19:
							string = "Wersja Bluetooth jest dost\u0119pna do pobrania.";
							break;
						case 20:
							string = "Bluetooth vers\u00e3o est\u00e1 dispon\u00edvel para download.";
							break;
						case 21:
							string = "Bluetooth verzia je k dispoz\u00edcii na stiahnutie.";
							break;
						case 22:
							string = "Bluetooth versi\u00f3n est\u00e1 disponible para su descarga.";
							break;
						case 23:
							string = "Bluetooth version finns tillg\u00e4nglig f\u00f6r nedladdning.";
							break;
						case 24:
							string = "\u0e1a\u0e25\u0e39\u0e17\u0e39 \u0e18 \u0e23\u0e38\u0e48\u0e19\u0e19\u0e35\u0e49\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14\u0e44\u0e14\u0e49";
							break;
						case 25:
							string = "\u84dd\u7259\u7248\u672c\u53ef\u4f9b\u4e0b\u8f7d";
							break;
						case 26:
							string = "Bluetooth\u30d0\u30fc\u30b8\u30e7\u30f3\u304c\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u53ef\u80fd\u3067\u3059";
							break;
						case 27:
							string = "\ube14\ub8e8\ud22c\uc2a4 \ubc84\uc804\uc744 \ub2e4\uc6b4\ub85c\ub4dc \ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4";
							break;
					}
					break;
				// Index 58, English default "Internet version is available for download." It
				// mirrors index 57 for the Internet mode and also has a case for every language
				// from 1 to 27. Worked example: language 18 gives "Internet-versie is beschikbaar
				// voor download."
				case 58:
					switch (language) {
						default:
							string = "Internet version is available for download.";
							break;
						case 1:
							string = "\u0406\u043d\u0442\u0435\u0440\u043d\u0435\u0442-\u0432\u0435\u0440\u0441\u0456\u044f \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u0430 \u0434\u043b\u044f \u0441\u043a\u0430\u0447\u0443\u0432\u0430\u043d\u043d\u044f.";
							break;
						case 2:
							string = "\u0406\u043d\u0442\u044d\u0440\u043d\u044d\u0442-\u0432\u0435\u0440\u0441\u0456\u044f \u0434\u0430\u0441\u0442\u0443\u043f\u043d\u0430\u044f \u0434\u043b\u044f \u0437\u0430\u043f\u0430\u043c\u043f\u043e\u045e\u043a\u0456.";
							break;
						case 3:
							string = "\u0418\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0442\u0435\u0433\u0456 \u043d\u04b1\u0441\u049b\u0430\u0441\u044b \u0436\u04af\u043a\u0442\u0435\u0443 \u04af\u0448\u0456\u043d \u049b\u043e\u043b \u0436\u0435\u0442\u0456\u043c\u0434\u0456.";
							break;
						case 4:
							string = "\u0418\u043d\u0442\u0435\u0440\u043d\u0435\u0442-\u0432\u0435\u0440\u0441\u0438\u044f \u0434\u043e\u0441\u0442\u0443\u043f\u043d\u0430 \u0434\u043b\u044f \u0441\u043a\u0430\u0447\u0438\u0432\u0430\u043d\u0438\u044f.";
							break;
						case 5:
							string = "Internetov\u00e1 verze je k dispozici ke sta\u017een\u00ed.";
							break;
						case 6:
							string = "Internet verzija je dostupna za preuzimanje.";
							break;
						case 7:
							string = "Internet-version er tilg\u00e6ngelig for download.";
							break;
						case 8:
							string = "Interneti-versioon on allalaadimiseks saadaval.";
							break;
						case 9:
							string = "Internet-versio on ladattavissa.";
							break;
						case 10:
							string = "Version Internet est disponible en t\u00e9l\u00e9chargement.";
							break;
						case 11:
							string = "Internet-Version steht zum Download bereit.";
							break;
						case 12:
							string = "\u03b5\u03ba\u03b4\u03bf\u03c3\u03b7 \u03c4\u03bf\u03c5 Internet \u03b5\u03af\u03bd\u03b1\u03b9 \u03b4\u03b9\u03b1\u03b8\u03ad\u03c3\u03b9\u03bc\u03bf \u03b3\u03b9\u03b1 download.";
							break;
						case 13:
							string = "Internetes v\u00e1ltozata let\u00f6lthet\u0151.";
							break;
						case 14:
							string = "Internet \u00fatg\u00e1fa er h\u00e6gt a\u00f0 s\u00e6kja.";
							break;
						case 15:
							string = "Versione Internet \u00e8 disponibile per il download.";
							break;
						case 16:
							string = "Interneta versija ir pieejama lejupiel\u0101dei.";
							break;
						case 17:
							string = "Interneto versij\u0105 galima atsisi\u0173sti.";
							break;
						case 18:
							string = "Internet-versie is beschikbaar voor download.";
							break;
						case 19:
							string = "Internetowa wersja jest dost\u0119pna do pobrania.";
							break;
						case 20:
							string = "Vers\u00e3o on-line est\u00e1 dispon\u00edvel para download.";
							break;
						case 21:
							string = "Internetov\u00e1 verzia je k dispoz\u00edcii na stiahnutie.";
							break;
						case 22:
							string = "Versi\u00f3n de Internet est\u00e1 disponible para su descarga.";
							break;
						case 23:
							string = "Internetversionen finns tillg\u00e4nglig f\u00f6r nedladdning.";
							break;
						case 24:
							string = "\u0e2d\u0e34\u0e19\u0e40\u0e17\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15\u0e23\u0e38\u0e48\u0e19\u0e19\u0e35\u0e49\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14\u0e44\u0e14\u0e49";
							break;
						case 25:
							string = "\u4e92\u8054\u7f51\u7248\u672c\u53ef\u4f9b\u4e0b\u8f7d";
							break;
						case 26:
							string = "\u30a4\u30f3\u30bf\u30fc\u30cd\u30c3\u30c8\u7248\u304c\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u53ef\u80fd\u3067\u3059";
							break;
						case 27:
							string = "\uc778\ud130\ub137 \ubc84\uc804\uc744 \ub2e4\uc6b4\ub85c\ub4dc \ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4";
							break;
					}
					break;
				// Index 59 lists four games. The English default and most translations put a
				// carriage-return and line-feed pair between the heading and the list. Languages
				// 25, 26 and 27 use no line break, so their text comes out as a single line.
				// Worked example: language 10 gives "Quatre jeux dans une seule application:"
				// followed by the line break and the list of games.
				case 59:
					switch (language) {
						default:
							string = "Four games in one application: \r\nSudoku, Crossword, Master-Mind, 15 Puzzle";
							break;
						case 1:
							string = "\u0427\u043e\u0442\u0438\u0440\u0438 \u0433\u0440\u0438 \u0432 \u043e\u0434\u043d\u0456\u0439 \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u0456: \r\n\u0421\u0443\u0434\u043e\u043a\u0443, K\u0440\u043e\u0441\u0432\u043e\u0440\u0434, Mastermind, 15 Puzzle";
							break;
						case 2:
							string = "\u0427\u0430\u0442\u044b\u0440\u044b \u0433\u0443\u043b\u044c\u043d\u0456 \u045e \u0430\u0434\u043d\u044b\u043c \u0434\u0430\u0434\u0430\u0442\u043a\u0443: \r\n\u0421\u0443\u0434\u043e\u043a\u0443, \u043a\u0440\u044b\u0436\u0430\u0432\u0430\u043d\u043a\u0456, Mastermind, 15 Puzzle";
							break;
						case 3:
							string = "\u0431\u0456\u0440 \u0442\u0430\u043f\u0441\u044b\u0440\u044b\u0441\u0442\u0430 \u0422\u04e9\u0440\u0442 \u043e\u0439\u044b\u043d\u0434\u0430\u0440: \r\nSudoku, Crossword, Mastermind, 15 Puzzle";
							break;
						case 4:
							string = "\u0427\u0435\u0442\u044b\u0440\u0435 \u0438\u0433\u0440\u044b \u0432 \u043e\u0434\u043d\u043e\u043c \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0438: \r\n\u0421\u0443\u0434\u043e\u043a\u0443, K\u0440\u043e\u0441\u0441\u0432\u043e\u0440\u0434, Mastermind, 15 Puzzle";
							break;
						case 5:
							string = "\u010cty\u0159i hry v jedn\u00e9 aplikaci: \r\nSudoku, k\u0159\u00ed\u017eovky, Mastermind, 15 puzzle";
							break;
						case 6:
							string = "\u010cetiri igre u jednoj primjeni: \r\nSudoku, kri\u017ealjka, planirati, 15 Puzzle";
							break;
						case 7:
							string = "Fire spil i \u00e9t program: \r\nSudoku, Krydsord, Mastermind, 15 Puzzle";
							break;
						case 8:
							string = "Neli m\u00e4ngu \u00fches taotluses: \r\nSudoku, rists\u00f5na, peaideoloog, 15 Puzzle";
							break;
						case 9:
							string = "Nelj\u00e4 peli\u00e4 yhdess\u00e4 hakemuksen: \r\nSudoku, ristikko, Mastermind, 15 palapeli";
							break;
						case 10:
							string = "Quatre jeux dans une seule application: \r\nSudoku, mots crois\u00e9s, Mastermind, 15 Puzzle";
							break;
						case 11:
							string = "Vier Spiele in einer Anwendung: \r\nSudoku, Kreuzwortr\u00e4tsel , Mastermind , 15 Puzzle";
							break;
						case 12:
							string = "\u03a4\u03ad\u03c3\u03c3\u03b5\u03c1\u03b1 \u03c0\u03b1\u03b9\u03c7\u03bd\u03af\u03b4\u03b9\u03b1 \u03c3\u03b5 \u03bc\u03af\u03b1 \u03b5\u03c6\u03b1\u03c1\u03bc\u03bf\u03b3\u03ae: \r\nSudoku, \u03c3\u03c4\u03b1\u03c5\u03c1\u03cc\u03bb\u03b5\u03be\u03bf, \u0395\u03b3\u03ba\u03ad\u03c6\u03b1\u03bb\u03bf\u03c2, 15 \u03c0\u03b1\u03b6\u03bb";
							break;
						case 13:
							string = "N\u00e9gy j\u00e1t\u00e9k egy alkalmaz\u00e1s: \r\nSudoku, keresztrejtv\u00e9ny, Mastermind, 15 puzzle";
							break;
						case 14:
							string = "Fj\u00f3rir leikir \u00ed einu forriti: \r\nSudoku, Crossword, Mastermind, 15 Puzzle";
							break;
						case 15:
							string = "Quattro giochi in una sola applicazione: \r\nSudoku, cruciverba, Mastermind, 15 Puzzle";
							break;
						case 16:
							string = "\u010cetras sp\u0113les vien\u0101 pieteikum\u0101: \r\nSudoku, krustv\u0101rdu, Mastermind, 15 Puzzle";
							break;
						case 17:
							string = "Keturi \u017eaidimai vien\u0105 parai\u0161k\u0105: \r\nSudoku, kry\u017eia\u017eodis, Mastermind, 15 galvos\u016bkis";
							break;
						case 18:
							string = "Vier spellen in \u00e9\u00e9n applicatie: \r\nSudoku, kruiswoordraadsel, Mastermind, 15 puzzel";
							break;
						case 19:
							string = "Cztery gry w jednej aplikacji: \r\nSudoku, krzy\u017c\u00f3wki, Mastermind, 15 puzzle";
							break;
						case 20:
							string = "Quatro jogos em um aplicativo: \r\nSudoku, palavras cruzadas, Mastermind, 15 Puzzle";
							break;
						case 21:
							string = "\u0160tyri hry v jednej aplik\u00e1cii: \r\nudoku, kr\u00ed\u017eovky, Mastermind, 15 puzzle";
							break;
						case 22:
							string = "Cuatro juegos en una sola aplicaci\u00f3n: \r\nSudoku, crucigrama, Mastermind, 15 rompecabezas";
							break;
						case 23:
							string = "Fyra spel i ett program: \r\nSudoku, korsord, Mastermind , 15 pussel";
							break;
						case 24:
							string = "\u0e2a\u0e35\u0e48\u0e40\u0e01\u0e21\u0e43\u0e19\u0e42\u0e1b\u0e23\u0e41\u0e01\u0e23\u0e21\u0e1b\u0e23\u0e30\u0e22\u0e38\u0e01\u0e15\u0e4c\u0e2b\u0e19\u0e36\u0e48\u0e07 \r\nSudoku, Crossword, \u0e1a\u0e07\u0e01\u0e32\u0e23 15 Puzzle";
							break;
						case 25:
							string = "\u56db\u573a\u6bd4\u8d5b\u5728\u4e00\u4e2a\u5e94\u7528\u7a0b\u5e8f\u3002\u6570\u72ec\uff0c\u586b\u5b57\u6e38\u620f\uff0c\u7b56\u7565\uff0c\u76ca\u667a15";
							break;
						case 26:
							string = "\u4e00\u3064\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30674\u30b2\u30fc\u30e0\u3002\u6570\u72ec\u3001\u30af\u30ed\u30b9\u30ef\u30fc\u30c9\u3001\u9996\u8b00\u8005\u300115\u30d1\u30ba\u30eb";
							break;
						case 27:
							string = "\ud558\ub098\uc758 \uc751\uc6a9 \ud504\ub85c\uadf8\ub7a8\uc5d0\uc11c 4 \uacbd\uae30. \uc2a4\ub3c4\ucfe0, \ud06c\ub85c\uc2a4 \uc6cc\ub4dc \ud37c\uc990, \uae30\uc548\uc790, 15 \ud37c\uc990";
							break;
					}
					break;
				// Index 60, English default "would like to join for a game." It starts in lower
				// case and has no subject in most languages, so the text reads as the end of a
				// sentence. Nothing in this method supplies the beginning of that sentence. Worked
				// example: language 19 gives "chce dołączyć do gry." through its escaped letters.
				case 60:
					switch (language) {
						default:
							string = "would like to join for a game.";
							break;
						case 1:
							string = "\u0445\u043e\u0447\u0435 \u043f\u0440\u0438\u0454\u0434\u043d\u0430\u0442\u0438\u0441\u044f \u0434\u043e \u0433\u0440\u0438.";
							break;
						case 2:
							string = "\u0445\u0430\u0446\u0435\u045e \u0431\u044b \u0434\u0430\u043b\u0443\u0447\u044b\u0446\u0446\u0430 \u0434\u0430 \u0433\u0443\u043b\u044c\u043d\u0456.";
							break;
						case 3:
							string = "\u043e\u0439\u044b\u043d \u04af\u0448\u0456\u043d \u049b\u043e\u0441\u044b\u043b\u0443\u0493\u0430 \u04e9\u0442\u043a\u0456\u043c \u043a\u0435\u043b\u0435\u0434\u0456.";
							break;
						case 4:
							string = "\u0445\u043e\u0447\u0435\u0442 \u043f\u0440\u0438\u0441\u043e\u0435\u0434\u0438\u043d\u0438\u0442\u044c\u0441\u044f \u043a \u0438\u0433\u0440\u0435.";
							break;
						case 5:
							string = "chce p\u0159ipojit ke h\u0159e.";
							break;
						case 6:
							string = "\u017eeli pridru\u017eiti u igri.";
							break;
						case 7:
							string = "\u00f8nsker at deltage i et spil.";
							break;
						case 8:
							string = "tahab liituda m\u00e4ngu.";
							break;
						case 9:
							string = "haluaa liitty\u00e4 peliin.";
							break;
						case 10:
							string = "veut se joindre \u00e0 un match.";
							break;
						case 11:
							string = "will f\u00fcr ein spiel beitreten.";
							break;
						case 12:
							string = "\u03b5\u03c0\u03b9\u03b8\u03c5\u03bc\u03b5\u03af \u03bd\u03b1 \u03b5\u03bd\u03c4\u03b1\u03c7\u03b8\u03b5\u03af \u03b3\u03b9\u03b1 \u03ad\u03bd\u03b1 \u03c0\u03b1\u03b9\u03c7\u03bd\u03af\u03b4\u03b9.";
							break;
						case 13:
							string = "csatlakozni akar egy j\u00e1t\u00e9kot.";
							break;
						case 14:
							string = "vill ganga fyrir leik.";
							break;
						case 15:
							string = "vuole unirsi per un gioco.";
							break;
						case 16:
							string = "v\u0113las pievienoties par sp\u0113li.";
							break;
						case 17:
							string = "nori prisijungti \u012f \u017eaidim\u0105.";
							break;
						case 18:
							string = "wil om mee te doen voor een spel.";
							break;
						case 19:
							string = "chce do\u0142\u0105czy\u0107 do gry.";
							break;
						case 20:
							string = "quer participar de um jogo.";
							break;
						case 21:
							string = "chce pripoji\u0165 k hre.";
							break;
						case 22:
							string = "quiere unirse para un juego.";
							break;
						case 23:
							string = "vill ansluta sig till ett spel.";
							break;
						case 24:
							string = "\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e40\u0e02\u0e49\u0e32\u0e23\u0e48\u0e27\u0e21\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\u0e01\u0e32\u0e23\u0e40\u0e25\u0e48\u0e19\u0e40\u0e01\u0e21";
							break;
						case 25:
							string = "\u60f3\u52a0\u5165\u4e00\u4e2a\u6e38\u620f";
							break;
						case 26:
							string = "\u30b2\u30fc\u30e0\u306b\u53c2\u52a0\u3057\u305f\u3044";
							break;
						case 27:
							string = "\uac8c\uc784\uc5d0 \ucc38\uc5ec\ud558\uace0 \uc2f6\ub2e4.";
							break;
					}
					break;
				// Index 61, English default "Reject". Every language from 1 to 27 has a case.
				// Worked example: language 11 gives "Ablehnen" and language 22 gives "Rechazar".
				// Index 62 below is the past form, "Rejected".
				case 61:
					switch (language) {
						default:
							string = "Reject";
							break;
						case 1:
							string = "\u0412\u0456\u0434\u0445\u0438\u043b\u0438\u0442\u0438";
							break;
						case 2:
							string = "\u0410\u0434\u0445\u0456\u043b\u0456\u0446\u044c";
							break;
						case 3:
							string = "\u049a\u0430\u0431\u044b\u043b\u0434\u0430\u043c\u0430\u0443";
							break;
						case 4:
							string = "\u041e\u0442\u043a\u043b\u043e\u043d\u0438\u0442\u044c";
							break;
						case 5:
							string = "Odm\u00edtnout";
							break;
						case 6:
							string = "Odbiti";
							break;
						case 7:
							string = "Afvise";
							break;
						case 8:
							string = "Keeldu";
							break;
						case 9:
							string = "Hyl\u00e4t\u00e4";
							break;
						case 10:
							string = "Rejeter";
							break;
						case 11:
							string = "Ablehnen";
							break;
						case 12:
							string = "\u0391\u03c0\u03bf\u03c1\u03c1\u03af\u03c0\u03c4\u03c9";
							break;
						case 13:
							string = "Elutas\u00edt";
							break;
						case 14:
							string = "Hafna";
							break;
						case 15:
							string = "Rifiutare";
							break;
						case 16:
							string = "Noraid\u012bt";
							break;
						case 17:
							string = "Atmesti";
							break;
						case 18:
							string = "Weigeren";
							break;
						case 19:
							string = "Odrzuca\u0107";
							break;
						case 20:
							string = "Rejeitar";
							break;
						case 21:
							string = "Odmietnu\u0165";
							break;
						case 22:
							string = "Rechazar";
							break;
						case 23:
							string = "Avvisa";
							break;
						case 24:
							string = "\u0e1b\u0e0f\u0e34\u0e40\u0e2a\u0e18";
							break;
						case 25:
							string = "\u62d2\u7edd";
							break;
						case 26:
							string = "\u62d2\u5426\u3059\u308b";
							break;
						case 27:
							string = "\ubc1b\uc9c0 \uc54a\ub2e4";
							break;
					}
					break;
				// Index 62, English default "Rejected". Languages 24 and 25 hold the same escaped
				// literals as they do for index 61, written out a second time here. Changing one
				// of them in either index leaves the other index as it was. Worked example:
				// language 11 gives "Abgelehnt".
				case 62:
					switch (language) {
						default:
							string = "Rejected";
							break;
						case 1:
							string = "\u0412\u0456\u0434\u0445\u0438\u043b\u0435\u043d\u043e";
							break;
						case 2:
							string = "\u0410\u0434\u0445\u0456\u043b\u0435\u043d\u0430";
							break;
						case 3:
							string = "\u049a\u0430\u0431\u044b\u043b\u0434\u0430\u043d\u0431\u0430\u0493\u0430\u043d";
							break;
						case 4:
							string = "\u041e\u0442\u043a\u043b\u043e\u043d\u0435\u043d\u043e";
							break;
						case 5:
							string = "Odm\u00edtnuta";
							break;
						case 6:
							string = "Odbijen";
							break;
						case 7:
							string = "Afvist";
							break;
						case 8:
							string = "Tagasi";
							break;
						case 9:
							string = "\u00d4fwiisd";
							break;
						case 10:
							string = "Rejet\u00e9";
							break;
						case 11:
							string = "Abgelehnt";
							break;
						case 12:
							string = "\u0391\u03c0\u03bf\u03c1\u03c1\u03af\u03c6\u03b8\u03b7\u03ba\u03b5";
							break;
						case 13:
							string = "Elutas\u00edtott\u00e1k";
							break;
						case 14:
							string = "Hafna\u00f0";
							break;
						case 15:
							string = "Respinto";
							break;
						case 16:
							string = "Noraid\u012bts";
							break;
						case 17:
							string = "Atstumtas";
							break;
						case 18:
							string = "Verworpen";
							break;
						case 19:
							string = "Odrzucone";
							break;
						case 20:
							string = "Rejeitado";
							break;
						case 21:
							string = "Odmietnut\u00e1";
							break;
						case 22:
							string = "Rechazado";
							break;
						case 23:
							string = "Avvisade";
							break;
						case 24:
							string = "\u0e1b\u0e0f\u0e34\u0e40\u0e2a\u0e18";
							break;
						case 25:
							string = "\u62d2\u7edd";
							break;
						case 26:
							string = "\u62d2\u5426\u3055\u308c\u307e\u3057\u305f";
							break;
						case 27:
							string = "\uac70\uc808 \ub428";
							break;
					}
					break;
				// Index 63, English default "Gender:", ending with a colon. Languages 24 to 27 end
				// without one. Worked example: language 10 gives "Le genre:", language 23 gives
				// "Kön:" from its escaped literal, and language 0 gives "Gender:".
				case 63:
					switch (language) {
						default:
							string = "Gender:";
							break;
						case 1:
							string = "\u0421\u0442\u0430\u0442\u044c:";
							break;
						case 2:
							string = "\u041f\u0430\u0434\u043b\u043e\u0433\u0443:";
							break;
						case 3:
							string = "\u0413\u0435\u043d\u0434\u0435\u0440\u043b\u0456\u043a:";
							break;
						case 4:
							string = "\u041f\u043e\u043b:";
							break;
						case 5:
							string = "Pohlav\u00ed:";
							break;
						case 6:
							string = "Spol:";
							break;
						case 7:
							string = "K\u00f8n:";
							break;
						case 8:
							string = "Sugu:";
							break;
						case 9:
							string = "Geslacht:";
							break;
						case 10:
							string = "Le genre:";
							break;
						case 11:
							string = "Geschlecht:";
							break;
						case 12:
							string = "\u0393\u03ad\u03bd\u03bf\u03c2:";
							break;
						case 13:
							string = "Nem:";
							break;
						case 14:
							string = "Kyn:";
							break;
						case 15:
							string = "Genere:";
							break;
						case 16:
							string = "Dzimums:";
							break;
						case 17:
							string = "Lytis:";
							break;
						case 18:
							string = "Geslacht:";
							break;
						case 19:
							string = "P\u0142e\u0107:";
							break;
						case 20:
							string = "G\u00eanero:";
							break;
						case 21:
							string = "Rod:";
							break;
						case 22:
							string = "G\u00e9nero:";
							break;
						case 23:
							string = "K\u00f6n:";
							break;
						case 24:
							string = "\u0e40\u0e1e\u0e28";
							break;
						case 25:
							string = "\u6027\u522b";
							break;
						case 26:
							string = "\u6027\u5225";
							break;
						case 27:
							string = "\uc131\ubcc4";
							break;
					}
					break;
				// Index 64, English default has a "Server:" heading, then two carriage-return and
				// line-feed pairs that leave an empty line, then a request to restart a slow
				// device. Most translations keep the same two-line-break layout. Worked example:
				// language 23 gives "Server:" followed by the blank line and "Denna enhet är inte
				// snabb nog. Vänligen, starta om den." from its escaped letters.
				case 64:
					switch (language) {
						default:
							string = "Server:\r\n\r\nThis device is not fast enough. Please, restart it.";
							break;
						case 1:
							string = "\u0421\u0435\u0440\u0432\u0435\u0440:\r\n\r\n\u0426\u0435 \u043f\u0440\u0438\u0441\u0442\u0440\u0456\u0439 \u043d\u0435 \u0434\u043e\u0441\u0442\u0430\u0442\u043d\u044c\u043e \u0448\u0432\u0438\u0434\u043a\u0438\u0439. \u0411\u0443\u0434\u044c \u043b\u0430\u0441\u043a\u0430, \u043f\u0435\u0440\u0435\u0437\u0430\u0432\u0430\u043d\u0442\u0430\u0436\u0442\u0435 \u0439\u043e\u0433\u043e.";
							break;
						case 2:
							string = "\u0421\u0435\u0440\u0432\u0435\u0440:\r\n\r\n\u0413\u044d\u0442\u0430 \u043f\u0440\u044b\u043b\u0430\u0434\u0430 \u043d\u0435 \u0434\u0430\u0441\u0442\u0430\u0442\u043a\u043e\u0432\u0430 \u0445\u0443\u0442\u043a\u0430. \u041a\u0430\u043b\u0456 \u043b\u0430\u0441\u043a\u0430, \u043f\u0435\u0440\u0430\u0437\u0430\u0433\u0440\u0443\u0437\u0456\u0446\u0435 \u044f\u0433\u043e.";
							break;
						case 3:
							string = "\u0421\u0435\u0440\u0432\u0435\u0440:\r\n\r\n\u0411\u04b1\u043b \u049b\u04b1\u0440\u044b\u043b\u0493\u044b \u0436\u0435\u0442\u043a\u0456\u043b\u0456\u043a\u0442\u0456 \u0442\u0435\u0437 \u0435\u043c\u0435\u0441. , \u041e\u043d\u044b \u049b\u0430\u0439\u0442\u0430 \u0456\u0441\u043a\u0435 \u049b\u043e\u0441\u044b\u04a3\u044b\u0437.";
							break;
						case 4:
							string = "\u0421\u0435\u0440\u0432\u0435\u0440:\r\n\r\n\u042d\u0442\u043e \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e \u0440\u0430\u0431\u043e\u0442\u0430\u0435\u0442 \u043d\u0435\u0434\u043e\u0441\u0442\u0430\u0442\u043e\u0447\u043d\u043e \u0431\u044b\u0441\u0442\u0440\u043e. \u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u043f\u0435\u0440\u0435\u0437\u0430\u043f\u0443\u0441\u0442\u0438\u0442\u0435 \u0435\u0433\u043e.";
							break;
						case 5:
							string = "Server:\r\n\r\nToto za\u0159\u00edzen\u00ed nen\u00ed dostate\u010dn\u011b rychl\u00fd. Pros\u00edm, restartujte jej.";
							break;
						case 6:
							string = "Poslu\u017eitelja:\r\n\r\nOvaj ure\u0111aj nije dovoljno brzo. Molimo, ponovo ga.";
							break;
						case 7:
							string = "Server:\r\n\r\nDenne enhed er ikke hurtigt nok. Please, genstarte den.";
							break;
						case 8:
							string = "Server:\r\n\r\nSee seade ei ole piisavalt kiire. Palun taask\u00e4ivitage see.";
							break;
						case 9:
							string = "Palvelimelle:\r\n\r\nT\u00e4m\u00e4 laite ei ole tarpeeksi nopea. Ole hyv\u00e4, k\u00e4ynnist\u00e4 se.";
							break;
						case 10:
							string = "Serveur:\r\n\r\nCet appareil n'est pas assez rapide. Veuillez le red\u00e9marrer.";
							break;
						case 11:
							string = "Server:\r\n\r\nDieses Ger\u00e4t ist nicht schnell genug. Bitte starten Sie es neu.";
							break;
						case 12:
							string = "\u03a5\u03c0\u03b7\u03c1\u03ad\u03c4\u03b7\u03c2:\r\n\r\n\u0391\u03c5\u03c4\u03ae \u03b7 \u03c3\u03c5\u03c3\u03ba\u03b5\u03c5\u03ae \u03b4\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03b1\u03c1\u03ba\u03b5\u03c4\u03ac \u03b3\u03c1\u03ae\u03b3\u03bf\u03c1\u03b7. \u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce, \u03ba\u03ac\u03bd\u03c4\u03b5 \u03b5\u03c0\u03b1\u03bd\u03b5\u03ba\u03ba\u03af\u03bd\u03b7\u03c3\u03b7.";
							break;
						case 13:
							string = "Szerver:\r\n\r\nEz az eszk\u00f6z nem el\u00e9g gyors. K\u00e9rj\u00fck, ind\u00edtsa \u00fajra.";
							break;
						case 14:
							string = "Mi\u00f0lara:\r\n\r\n\u00deetta t\u00e6ki er ekki n\u00f3gu hratt. Vinsamlegast r\u00e6sa hana.";
							break;
						case 15:
							string = "Server:\r\n\r\nQuesto dispositivo non \u00e8 abbastanza veloce. Si prega, riavviarlo.";
							break;
						case 16:
							string = "Server:\r\n\r\n\u0160\u012b ier\u012bce nav pietiekami \u0101tri. L\u016bdzu, restart\u0113jiet to.";
							break;
						case 17:
							string = "Serveris:\r\n\r\n\u0160is prietaisas yra ne pakankamai greitai. Pra\u0161ome, paleiskite j\u0105 i\u0161 naujo.";
							break;
						case 18:
							string = "Server:\r\n\r\nDit apparaat is niet snel genoeg. Gelieve, opnieuw starten.";
							break;
						case 19:
							string = "Serwer:\r\n\r\nTo urz\u0105dzenie nie jest wystarczaj\u0105co szybkie. Prosz\u0119, zrestartuj go.";
							break;
						case 20:
							string = "Servidor:\r\n\r\nEste dispositivo n\u00e3o \u00e9 r\u00e1pido o suficiente. Por favor, reinicie-o.";
							break;
						case 21:
							string = "Server:\r\n\r\nToto zariadenie nie je dostato\u010dne r\u00fdchly. Pros\u00edm, re\u0161tartujte ho.";
							break;
						case 22:
							string = "Servidor:\r\n\r\nEste dispositivo no es lo suficientemente r\u00e1pido. Por favor, rein\u00edcielo.";
							break;
						case 23:
							string = "Server:\r\n\r\nDenna enhet \u00e4r inte snabb nog. V\u00e4nligen, starta om den.";
							break;
						case 24:
							string = "\u0e40\u0e0b\u0e34\u0e23\u0e4c\u0e1f\u0e40\u0e27\u0e2d\u0e23\u0e4c\r\n\r\n\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e19\u0e35\u0e49\u0e44\u0e21\u0e48\u0e40\u0e23\u0e47\u0e27\u0e1e\u0e2d \u0e42\u0e1b\u0e23\u0e14\u0e40\u0e23\u0e34\u0e48\u0e21\u0e15\u0e49\u0e19\u0e43\u0e2b\u0e21\u0e48";
							break;
						case 25:
							string = "\u670d\u52a1\u5668\r\n\r\n\u8fd9\u4e2a\u8bbe\u5907\u8fd8\u4e0d\u591f\u5feb\u3002 \u8bf7\u91cd\u65b0\u542f\u52a8";
							break;
						case 26:
							string = "\u30b5\u30fc\u30d0\r\n\r\n\u3053\u306e\u30c7\u30d0\u30a4\u30b9\u306f\u5341\u5206\u306b\u9ad8\u901f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002 \u518d\u8d77\u52d5\u3057\u3066\u304f\u3060\u3055\u3044";
							break;
						case 27:
							string = "\uc12c\uae30\ub294 \uc0ac\ub78c\r\n\r\n\uc774 \uc7a5\uce58\ub294 \ucda9\ubd84\ud788 \ube60\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\uc791\ud558\uc2ed\uc2dc\uc624";
							break;
					}
					break;
				// Index 65, English default "Photo", with the default label placed last. This
				// switch has no case for languages 10 and 14, so they get "Photo" just as language
				// 0 does. Twelve languages share one grouped "Foto" literal, and 1, 3 and 4 share
				// one escaped literal. Index 50 embeds this entry through getText(65).
				case 65:
					switch (language) {
						case 5: case 6: case 7: case 8: case 11: case 15: case 16: case 18: case 20: case 21: case 22: case 23:
							string = "Foto";
							break;
						case 1: case 3: case 4:
							string = "\u0424\u043e\u0442\u043e";
							break;
						case 2:
							string = "\u0424\u043e\u0442\u0430";
							break;
						case 9:
							string = "Valokuva";
							break;
						case 12:
							string = "\u03a6\u03c9\u03c4\u03bf\u03b3\u03c1\u03b1\u03c6\u03af\u03b1";
							break;
						case 13:
							string = "F\u00e9nyk\u00e9p";
							break;
						case 17:
							string = "Nuotrauka";
							break;
						case 19:
							string = "Zdj\u0119cie";
							break;
						case 24:
							string = "\u0e20\u0e32\u0e1e\u0e16\u0e48\u0e32\u0e22";
							break;
						case 25:
							string = "\u7167\u7247";
							break;
						case 26:
							string = "\u5199\u771f";
							break;
						case 27:
							string = "\uc0ac\uc9c4";
							break;
						default:
							string = "Photo";
							break;
					}
					break;
				// Reached for index 0, for negatives, and for anything above 65, since 1 to 65 all
				// have cases. Worked example: language 4 with index 70 logs "la_4_ind_70" under
				// tag "La_G", and the method returns "Error". Locale.US is passed so the numbers
				// are formatted with plain ASCII digits whatever the device locale is.
				default:
					String tag = "La_G";
					GameUtil.logDebug(tag, String.format(Locale.US, "la_%d_ind_%d", language, index));
					string = "Error";
					break;
			}
		} catch (Throwable throwable) {
			// Logs only the message of the caught throwable under tag "L_G", which is a different
			// tag from the unknown-index case. getMessage may be null for some throwables. Any
			// partly built text is thrown away and replaced with "Error". Because the catch is
			// outside the switch, a failure part-way through a concatenation never produces
			// partial text.
			GameUtil.logDebug("L_G", throwable.getMessage());
			string = "Error";
		}
		// The value returned is one of: a literal or concatenation from a case, "" for the
		// empty-text indices, or "Error" from the outer default or the catch.
		return string;
	}
}
