/*
 * Holds fixed tables of integer identifiers as public static final int arrays named attrIds with a
 * three-digit number, and has no methods or logic. Callers read the arrays directly through the
 * class, and nothing here computes, checks or changes them. Many arrays are empty, and several
 * repeat values found in other arrays, so one identifier can sit at different positions in
 * different tables. Every non-empty array lists its values in strictly ascending order.
 */
package app.valdetix;

/**
 * Abstract and made only of static fields, so no instance is ever needed. The JVM builds all the
 * arrays once, when the class is first initialized, for example on the first read of any of these
 * fields, because int arrays are not compile-time constants.
 */
public abstract class StyleableAttrs
{
	/**
	 * The number in a name says nothing about an array's size or contents: 001 holds one value
	 * while 002 holds none.
	 */
	public static final int[] attrIds001 = { 0x7f03025a };
	/**
	 * Empty table of length 0. A loop over it runs zero times, and reading index 0 throws
	 * ArrayIndexOutOfBoundsException, so code that indexes into any empty table here must check
	 * the length first.
	 */
	public static final int[] attrIds002 = {};
	public static final int[] attrIds003 = { 0x10100b3 };
	public static final int[] attrIds004 = { 0x101013f };
	public static final int[] attrIds005 = {};
	/**
	 * Adding an identifier means inserting it at its sorted place, which shifts each later value
	 * up by one. For example, a value placed between 0x7f030059 and 0x7f0300e8 would move
	 * 0x7f0300e8 from index 2 to index 3.
	 */
	public static final int[] attrIds006 = { 0x7f030052, 0x7f030059, 0x7f0300e8, 0x7f030235, 0x7f03045a, 0x7f0304eb };
	public static final int[] attrIds007 = { 0x7f0301d8, 0x7f030265 };
	public static final int[] attrIds008 = { 0x7f030027, 0x7f030028, 0x7f030029 };
	public static final int[] attrIds009 = {};
	/**
	 * Same contents and order as attrIds148, six values at indexes 0 to 5. They are two separate
	 * array objects, so editing the initializer of one leaves the other as it is.
	 */
	public static final int[] attrIds010 = { 0x101011c, 0x1010194, 0x1010195, 0x1010196, 0x101030c, 0x101030d };
	public static final int[] attrIds011 = { 0x10100d0, 0x1010199 };
	public static final int[] attrIds012 = { 0x1010199, 0x1010449, 0x101044a, 0x101044b };
	public static final int[] attrIds013 = {};
	public static final int[] attrIds014 = { 0x7f030442, 0x7f030443, 0x7f030447, 0x7f030448 };
	public static final int[] attrIds015 = { 0x7f0302dc, 0x7f0302dd, 0x7f0302de };
	public static final int[] attrIds016 = {};
	public static final int[] attrIds017 = { 0x1010119, 0x7f030436, 0x7f0304da, 0x7f0304db };
	public static final int[] attrIds018 = { 0x1010142, 0x7f0304d6, 0x7f0304d7, 0x7f0304d8 };
	public static final int[] attrIds019 = { 0x1010034, 0x101016d, 0x101016e, 0x101016f, 0x1010170, 0x1010392, 0x1010393 };
	public static final int[] attrIds020 = {};
	public static final int[] attrIds021 = {};
	public static final int[] attrIds022 = {};
	public static final int[] attrIds023 = {};
	public static final int[] attrIds024 = {};
	public static final int[] attrIds025 = {};
	public static final int[] attrIds026 = { 0x1010140, 0x7f03012c, 0x7f030272 };
	public static final int[] attrIds027 = {};
	public static final int[] attrIds028 = { 0x7f030035 };
	public static final int[] attrIds029 = { 0x7f0303cb, 0x7f030412 };
	public static final int[] attrIds030 = {};
	/**
	 * Ten consecutive identifiers with no gap, so index i holds 0x7f0300a4 + i. For index 9 that
	 * gives 0x7f0300ad, the last entry.
	 */
	public static final int[] attrIds031 = { 0x7f0300a4, 0x7f0300a5, 0x7f0300a6, 0x7f0300a7, 0x7f0300a8, 0x7f0300a9, 0x7f0300aa, 0x7f0300ab, 0x7f0300ac, 0x7f0300ad };
	public static final int[] attrIds032 = { 0x1010108, 0x7f0300b0, 0x7f0300b1, 0x7f0300b2 };
	public static final int[] attrIds033 = {};
	public static final int[] attrIds034 = { 0x7f0300b5, 0x7f0300ca, 0x7f0300cb, 0x7f0300cc, 0x7f030402, 0x7f030424, 0x7f030425 };
	public static final int[] attrIds035 = { 0x7f03025f, 0x7f030261, 0x7f030262 };
	public static final int[] attrIds036 = { 0x7f0300dd, 0x7f0300e0 };
	public static final int[] attrIds037 = { 0x7f0300de, 0x7f03031e, 0x7f030403 };
	public static final int[] attrIds038 = {};
	public static final int[] attrIds039 = { 0x7f03029e, 0x7f03029f };
	public static final int[] attrIds040 = {};
	public static final int[] attrIds041 = { 0x10101a5, 0x101031f, 0x1010647, 0x7f030036, 0x7f03028e };
	public static final int[] attrIds042 = { 0x1010107, 0x7f030090, 0x7f03009a, 0x7f03009b };
	public static final int[] attrIds043 = {};
	/**
	 * Largest table, with 115 values. Indexes 0 to 24 hold the 25 values beginning 0x0101, and
	 * indexes 25 to 114 hold the 90 values beginning 0x7f03. The single value of attrIds004
	 * appears here at index 16, so the same identifier has a different position in each table that
	 * holds it.
	 */
	public static final int[] attrIds044 = {
		0x10100c4, 0x10100d5, 0x10100d6, 0x10100d7, 0x10100d8, 0x10100d9, 0x10100dc, 0x10100f4,
		0x10100f5, 0x10100f6, 0x10100f7, 0x10100f8, 0x10100f9, 0x10100fa, 0x101011f, 0x1010120,
		0x101013f, 0x1010140, 0x10103b3, 0x10103b4, 0x10103b5, 0x10103b6, 0x1010440, 0x101053b,
		0x101053c, 0x7f030064, 0x7f030065, 0x7f030066, 0x7f0300af, 0x7f0300d6, 0x7f0300d7,
		0x7f0300d8, 0x7f0300d9, 0x7f0300da, 0x7f03012e, 0x7f030131, 0x7f030132, 0x7f03020a,
		0x7f03020b, 0x7f03020c, 0x7f03020d, 0x7f03020e, 0x7f03020f, 0x7f030210, 0x7f030211,
		0x7f030212, 0x7f030213, 0x7f030214, 0x7f030215, 0x7f030216, 0x7f030218, 0x7f030219,
		0x7f03021a, 0x7f03021b, 0x7f03021c, 0x7f030231, 0x7f030298, 0x7f0302a0, 0x7f0302a1,
		0x7f0302a2, 0x7f0302a3, 0x7f0302a4, 0x7f0302a5, 0x7f0302a6, 0x7f0302a7, 0x7f0302a8,
		0x7f0302a9, 0x7f0302aa, 0x7f0302ab, 0x7f0302ac, 0x7f0302ad, 0x7f0302ae, 0x7f0302af,
		0x7f0302b0, 0x7f0302b1, 0x7f0302b2, 0x7f0302b3, 0x7f0302b4, 0x7f0302b5, 0x7f0302b6,
		0x7f0302b7, 0x7f0302b8, 0x7f0302b9, 0x7f0302ba, 0x7f0302bb, 0x7f0302bc, 0x7f0302bd,
		0x7f0302be, 0x7f0302bf, 0x7f0302c0, 0x7f0302c1, 0x7f0302c2, 0x7f0302c3, 0x7f0302c4,
		0x7f0302c5, 0x7f0302c6, 0x7f0302c7, 0x7f0302c8, 0x7f0302c9, 0x7f0302ca, 0x7f0302cb,
		0x7f0302cc, 0x7f0302cd, 0x7f0302cf, 0x7f0302d0, 0x7f0302d1, 0x7f0302d2, 0x7f0302d3,
		0x7f0302d4, 0x7f0302d5, 0x7f0302d6, 0x7f0302d7, 0x7f0302da, 0x7f0302db, 0x7f0302df
	};
	public static final int[] attrIds045 = { 0x7f0303d1, 0x7f0303d2, 0x7f0303d3, 0x7f0303d4 };
	public static final int[] attrIds046 = { 0x7f030134, 0x7f0303b1 };
	public static final int[] attrIds047 = {};
	public static final int[] attrIds048 = {};
	public static final int[] attrIds049 = { 0x7f03028d, 0x7f03044a };
	/**
	 * Shares 0x10100b3 at index 0 with attrIds003 and attrIds086. It also holds 0x7f0302ce,
	 * 0x7f0302d8 and 0x7f0302d9, which attrIds044 skips in its run between 0x7f0302cd and
	 * 0x7f0302cf and between 0x7f0302d7 and 0x7f0302da.
	 */
	public static final int[] attrIds050 = { 0x10100b3, 0x7f03029b, 0x7f03029c, 0x7f03029d, 0x7f0302ce, 0x7f0302d8, 0x7f0302d9 };
	public static final int[] attrIds051 = {};
	public static final int[] attrIds052 = {};
	/**
	 * Thirty-two consecutive identifiers. 0x7f03017b minus 0x7f03015c is 0x1f, or 31, which gives
	 * 32 values, so index i holds 0x7f03015c + i.
	 */
	public static final int[] attrIds053 = {
		0x7f03015c, 0x7f03015d, 0x7f03015e, 0x7f03015f, 0x7f030160, 0x7f030161, 0x7f030162, 0x7f030163,
		0x7f030164, 0x7f030165, 0x7f030166, 0x7f030167, 0x7f030168, 0x7f030169, 0x7f03016a, 0x7f03016b,
		0x7f03016c, 0x7f03016d, 0x7f03016e, 0x7f03016f, 0x7f030170, 0x7f030171, 0x7f030172, 0x7f030173,
		0x7f030174, 0x7f030175, 0x7f030176, 0x7f030177, 0x7f030178, 0x7f030179, 0x7f03017a, 0x7f03017b
	};
	public static final int[] attrIds054 = {};
	public static final int[] attrIds055 = {};
	public static final int[] attrIds056 = { 0x7f0301bd };
	/**
	 * Holds 0x7f0301bd at index 1, while attrIds056 holds it alone at index 0, so a read of this
	 * identifier must use the index that matches the table being read.
	 */
	public static final int[] attrIds057 = { 0x7f0300eb, 0x7f0301bd, 0x7f0301e3, 0x7f0301e4, 0x7f03023b, 0x7f030418, 0x7f03041c };
	public static final int[] attrIds058 = { 0x7f030067, 0x7f030068 };
	public static final int[] attrIds059 = { 0x7f030399, 0x7f03039a };
	public static final int[] attrIds060 = {};
	/**
	 * Its only value, 0x7f030067, is also index 0 of attrIds058.
	 */
	public static final int[] attrIds061 = { 0x7f030067 };
	public static final int[] attrIds062 = { 0x7f030283, 0x7f0302e7 };
	public static final int[] attrIds063 = { 0x7f03021f, 0x7f030220, 0x7f030221, 0x7f030222, 0x7f030223, 0x7f030224, 0x7f030225 };
	public static final int[] attrIds064 = {};
	public static final int[] attrIds065 = { 0x1010109, 0x1010200, 0x7f03022b };
	public static final int[] attrIds066 = { 0x1010003, 0x10100d0, 0x10100d1 };
	/**
	 * Same as attrIds066 without its middle value, so 0x10100d1 sits at index 1 here but at index
	 * 2 there.
	 */
	public static final int[] attrIds067 = { 0x1010003, 0x10100d1 };
	public static final int[] attrIds068 = { 0x7f03018e, 0x7f03018f, 0x7f030190, 0x7f0303f4, 0x7f0303f7, 0x7f030406 };
	public static final int[] attrIds069 = { 0x7f030034 };
	public static final int[] attrIds070 = { 0x7f0303fa, 0x7f0303fd };
	public static final int[] attrIds071 = {};
	public static final int[] attrIds072 = { 0x10101a5, 0x1010514 };
	public static final int[] attrIds073 = { 0x7f030267, 0x7f03042b, 0x7f0304ec, 0x7f030515, 0x7f030516, 0x7f030517 };
	public static final int[] attrIds074 = {};
	public static final int[] attrIds075 = { 0x7f0302ff, 0x7f030300, 0x7f030301, 0x7f03038f, 0x7f030391, 0x7f030392, 0x7f030395 };
	/**
	 * Starts a run of ten empty tables, attrIds076 through attrIds085, each of length 0.
	 */
	public static final int[] attrIds076 = {};
	public static final int[] attrIds077 = {};
	public static final int[] attrIds078 = {};
	public static final int[] attrIds079 = {};
	public static final int[] attrIds080 = {};
	public static final int[] attrIds081 = {};
	public static final int[] attrIds082 = {};
	public static final int[] attrIds083 = {};
	public static final int[] attrIds084 = {};
	public static final int[] attrIds085 = {};
	public static final int[] attrIds086 = { 0x10100b3, 0x10100f4, 0x10100f5, 0x1010181 };
	public static final int[] attrIds087 = { 0x7f03025b, 0x7f030260 };
	public static final int[] attrIds088 = { 0x10102ac, 0x10102ad };
	public static final int[] attrIds089 = { 0x7f0300d3, 0x7f030253, 0x7f030254 };
	public static final int[] attrIds090 = { 0x7f030054, 0x7f030055, 0x7f030056, 0x7f030057 };
	public static final int[] attrIds091 = { 0x7f030302, 0x7f030303, 0x7f030304, 0x7f030305, 0x7f030306, 0x7f030307 };
	public static final int[] attrIds092 = { 0x1010220, 0x101048c, 0x7f03041f, 0x7f030420, 0x7f030421, 0x7f030422 };
	public static final int[] attrIds093 = {};
	/**
	 * Shares 0x7f030402 and 0x7f030425 with attrIds034. They sit at indexes 4 and 6 there but at
	 * indexes 2 and 3 here.
	 */
	public static final int[] attrIds094 = { 0x101000e, 0x7f0300b4, 0x7f030402, 0x7f030425 };
	public static final int[] attrIds095 = {};
	public static final int[] attrIds096 = {};
	public static final int[] attrIds097 = {};
	public static final int[] attrIds098 = {};
	public static final int[] attrIds099 = { 0x7f030445, 0x7f030446 };
	public static final int[] attrIds100 = { 0x7f03019e, 0x7f0301a0, 0x7f0301a1, 0x7f0301a3, 0x7f030296 };
	public static final int[] attrIds101 = { 0x7f03009a, 0x7f030514 };
	public static final int[] attrIds102 = { 0x7f030407, 0x7f03040f };
	public static final int[] attrIds103 = { 0x7f0304ca, 0x7f0304cb, 0x7f0304cc, 0x7f0304ff, 0x7f030500, 0x7f030501 };
	/**
	 * Differs from attrIds105 only at index 0. Both keep 0x101057f at index 1 and 0x7f0302e6 at
	 * index 2.
	 */
	public static final int[] attrIds104 = { 0x10104b6, 0x101057f, 0x7f0302e6 };
	public static final int[] attrIds105 = { 0x1010034, 0x101057f, 0x7f0302e6 };
	public static final int[] attrIds106 = { 0x7f0300df, 0x7f03028c };
	public static final int[] attrIds107 = { 0x7f0302f9, 0x7f0302fb, 0x7f03037b, 0x7f030457, 0x7f0304de };
	public static final int[] attrIds108 = { 0x101000e, 0x10100d0, 0x1010194, 0x10101de, 0x10101df, 0x10101e0 };
	public static final int[] attrIds109 = {};
	public static final int[] attrIds110 = {};
	public static final int[] attrIds111 = { 0x7f030344, 0x7f030345, 0x7f030346, 0x7f030347, 0x7f030348, 0x7f030349 };
	public static final int[] attrIds112 = {};
	/**
	 * Eight consecutive values from 0x7f030367 to 0x7f03036e, so index i holds 0x7f030367 + i.
	 */
	public static final int[] attrIds113 = { 0x7f030367, 0x7f030368, 0x7f030369, 0x7f03036a, 0x7f03036b, 0x7f03036c, 0x7f03036d, 0x7f03036e };
	public static final int[] attrIds114 = { 0x7f030386, 0x7f030389 };
	public static final int[] attrIds115 = {};
	public static final int[] attrIds116 = { 0x7f030042, 0x7f03017d, 0x7f030298, 0x7f03034a, 0x7f030372, 0x7f030419 };
	public static final int[] attrIds117 = { 0x7f03018d, 0x7f030299 };
	public static final int[] attrIds118 = { 0x7f030482, 0x7f030483, 0x7f030484 };
	public static final int[] attrIds119 = { 0x1010155, 0x1010159, 0x10101a5, 0x7f0302fe, 0x7f030407 };
	public static final int[] attrIds120 = {};
	/**
	 * Shares 0x7f03038f and 0x7f030395 with attrIds075, at indexes 3 and 4 here but at indexes 3
	 * and 6 there.
	 */
	public static final int[] attrIds121 = { 0x7f030234, 0x7f030277, 0x7f03033c, 0x7f03038f, 0x7f030395 };
	public static final int[] attrIds122 = {};
	public static final int[] attrIds123 = { 0x7f0300dc, 0x7f030481 };
	public static final int[] attrIds124 = {};
	public static final int[] attrIds125 = { 0x1010176, 0x10102c9, 0x7f03038c };
	public static final int[] attrIds126 = { 0x7f030441 };
	public static final int[] attrIds127 = { 0x10100dc, 0x101031f, 0x7f0302c2, 0x7f030372, 0x7f030520 };
	public static final int[] attrIds128 = { 0x7f03031e };
	public static final int[] attrIds129 = { 0x7f030341, 0x7f030518 };
	public static final int[] attrIds130 = { 0x7f03038e, 0x7f030394 };
	public static final int[] attrIds131 = {};
	/**
	 * Thirteen values: one beginning 0x0101 at index 0, then twelve consecutive values from
	 * 0x7f0303dd to 0x7f0303e8. So for i from 1 to 12 the value is 0x7f0303dd + (i - 1), and index
	 * 12 gives 0x7f0303e8.
	 */
	public static final int[] attrIds132 = {
		0x101011d, 0x7f0303dd, 0x7f0303de, 0x7f0303df, 0x7f0303e0, 0x7f0303e1, 0x7f0303e2, 0x7f0303e3, 0x7f0303e4,
		0x7f0303e5, 0x7f0303e6, 0x7f0303e7, 0x7f0303e8
	};
	public static final int[] attrIds133 = { 0x7f030268 };
	public static final int[] attrIds134 = { 0x7f03006e };
	public static final int[] attrIds135 = {};
	public static final int[] attrIds136 = {};
	public static final int[] attrIds137 = { 0x7f03025d, 0x7f030382, 0x7f0303ee, 0x7f0303fb, 0x7f0303fc, 0x7f0303fe, 0x7f030455 };
	public static final int[] attrIds138 = { 0x7f0301f9 };
	/**
	 * Ten values across the eleven-value span 0x7f030149 to 0x7f03014d and 0x7f03014f to
	 * 0x7f030153, with 0x7f03014e left out. From index 5 on, each value is one higher than a
	 * gapless run would give, so index 5 holds 0x7f03014f.
	 */
	public static final int[] attrIds139 = {
		0x7f030149, 0x7f03014a, 0x7f03014b, 0x7f03014c, 0x7f03014d, 0x7f03014f, 0x7f030150, 0x7f030151,
		0x7f030152, 0x7f030153
	};
	public static final int[] attrIds140 = {};
	public static final int[] attrIds141 = {};
	public static final int[] attrIds142 = { 0x7f030097, 0x7f030115, 0x7f0303f0 };
	public static final int[] attrIds143 = {};
	public static final int[] attrIds144 = { 0x7f030428, 0x7f030429, 0x7f03042a };
	public static final int[] attrIds145 = {};
	public static final int[] attrIds146 = { 0x10100b2, 0x1010176, 0x101017b, 0x1010262, 0x7f0303b5 };
	public static final int[] attrIds147 = { 0x10100d0, 0x7f030133 };
	public static final int[] attrIds148 = { 0x101011c, 0x1010194, 0x1010195, 0x1010196, 0x101030c, 0x101030d };
	/**
	 * Its only value, 0x1010199, is also index 1 of attrIds011 and index 0 of attrIds012.
	 */
	public static final int[] attrIds149 = { 0x1010199 };
	public static final int[] attrIds150 = { 0x7f030194 };
	public static final int[] attrIds151 = {};
	public static final int[] attrIds152 = { 0x7f030514 };
	public static final int[] attrIds153 = { 0x1010002, 0x10100f2, 0x101014f };
	/**
	 * Twenty-seven values across the 29-value span 0x7f030464 to 0x7f030480, with 0x7f03047a and
	 * 0x7f03047d absent. So index 22 holds 0x7f03047b rather than 0x7f03047a.
	 */
	public static final int[] attrIds154 = {
		0x7f030464, 0x7f030465, 0x7f030466, 0x7f030467, 0x7f030468, 0x7f030469, 0x7f03046a, 0x7f03046b,
		0x7f03046c, 0x7f03046d, 0x7f03046e, 0x7f03046f, 0x7f030470, 0x7f030471, 0x7f030472, 0x7f030473,
		0x7f030474, 0x7f030475, 0x7f030476, 0x7f030477, 0x7f030478, 0x7f030479, 0x7f03047b, 0x7f03047c,
		0x7f03047e, 0x7f03047f, 0x7f030480
	};
	public static final int[] attrIds155 = { 0x7f03022f };
	public static final int[] attrIds156 = {};
	public static final int[] attrIds157 = {};
	public static final int[] attrIds158 = { 0x7f0304b7 };
	public static final int[] attrIds159 = {};
	public static final int[] attrIds160 = { 0x1010034, 0x7f0301cb, 0x7f0301cc };
	public static final int[] attrIds161 = {};
	public static final int[] attrIds162 = {};
	public static final int[] attrIds163 = {};
	public static final int[] attrIds164 = {};
	public static final int[] attrIds165 = { 0x7f030133, 0x7f0303d6, 0x7f0303d7, 0x7f0303d8, 0x7f0303d9 };
	public static final int[] attrIds166 = { 0x1010000, 0x10100da, 0x7f030390, 0x7f030393, 0x7f0304c6 };
	public static final int[] attrIds167 = { 0x10100d4, 0x7f03005b, 0x7f03005c };
	/**
	 * Its only value, 0x10100c4, is also index 0 of attrIds044.
	 */
	public static final int[] attrIds168 = { 0x10100c4 };
	public static final int[] attrIds169 = { 0x10100d0, 0x10100f2, 0x10100f3 };
	public static final int[] attrIds170 = {};
	public static final int[] attrIds171 = { 0x7f03002b, 0x7f03002c, 0x7f03002d, 0x7f03002e, 0x7f03002f };
	/**
	 * attrIds172, attrIds173 and attrIds174 split the twelve consecutive values 0x7f03011f to
	 * 0x7f03012a among them with no overlap: 172 takes six, 173 takes four and 174 takes two. A
	 * value moved between them changes the length of both tables it touches.
	 */
	public static final int[] attrIds172 = { 0x7f03011f, 0x7f030121, 0x7f030122, 0x7f030126, 0x7f030127, 0x7f030129 };
	public static final int[] attrIds173 = { 0x7f030120, 0x7f030124, 0x7f030125, 0x7f03012a };
	public static final int[] attrIds174 = { 0x7f030123, 0x7f030128 };
	/**
	 * Its only value, 0x7f03012e, is also index 34 of attrIds044.
	 */
	public static final int[] attrIds175 = { 0x7f03012e };
}
