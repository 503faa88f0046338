/*
 * Holds only static data: int constants named res_ and int arrays named attrs_, with no methods
 * and no per-object state, and the class is abstract, so it cannot be instantiated itself and is
 * read through its static fields. Each array lists large id values in ascending numeric order.
 * Each res_ constant is a small position from 0 to 73. The class never records which array a
 * constant is read against, so the order inside each array is the contract: inserting, removing or
 * moving an entry shifts the position of every entry after it.
 */
package ui.resources;

/**
 * Attribute id arrays and the attribute index constants that go with them.
 */
public abstract class ResourceIds {

	/**
	 * Every res_ constant is a compile-time constant int, so the Java compiler copies its value
	 * into each class that reads it, and a changed value here reaches those classes only when they
	 * are recompiled too. All values lie between 0 and 73, none negative. The fields are declared
	 * in name order, not value order, so neighbouring lines often belong to different runs of
	 * values.
	 */
	public static final int res_A0 = 8;
	/**
	 * A1 through Z1 rise by exactly one per letter, from 11 to 36, with no gap; for example M1
	 * sits twelve letters after A1, so it is 11 + 12 = 23.
	 */
	public static final int res_A1 = 11;
	/**
	 * A2 to S2 rise one per letter from 5 to 23, and the capital run ends there; U2 and V2 start
	 * again at 0 and 1.
	 */
	public static final int res_A2 = 5;
	/**
	 * A3 to E3 run 8 to 12 one per letter, and the run continues at F3.
	 */
	public static final int res_A3 = 8;
	/**
	 * A4 to C4 hold 4 to 6; the other capital 4-suffixed names start a separate run at E4.
	 */
	public static final int res_A4 = 4;
	/**
	 * A5 to G5 climb from 1 to 7 one per letter, and the run continues at H5.
	 */
	public static final int res_A5 = 1;
	/**
	 * A8 to J8 run 0 to 9, so each value equals the letter's distance from A; for example F8 is
	 * five letters on and holds 5.
	 */
	public static final int res_A8 = 0;
	/**
	 * A9 to J9 climb 1 to 10 one per letter, then K9 is 12 and L9 is 14, each step skipping one
	 * value.
	 */
	public static final int res_A9 = 1;
	/**
	 * Aa to Ya climb one per letter from 37 to 61, picking up directly after za, which holds 36;
	 * for example Ma is 37 + 12 = 49.
	 */
	public static final int res_Aa = 37;
	public static final int res_B0 = 9;
	public static final int res_B1 = 12;
	public static final int res_B2 = 6;
	public static final int res_B3 = 9;
	public static final int res_B4 = 5;
	public static final int res_B5 = 2;
	/**
	 * B7, D7 and F7 all hold 0; equal values say nothing about whether they are read against the
	 * same array, so none may be swapped for another on value alone.
	 */
	public static final int res_B7 = 0;
	public static final int res_B8 = 1;
	public static final int res_B9 = 2;
	public static final int res_Ba = 38;
	public static final int res_C0 = 10;
	public static final int res_C1 = 13;
	public static final int res_C2 = 7;
	public static final int res_C3 = 10;
	public static final int res_C4 = 6;
	public static final int res_C5 = 3;
	public static final int res_C8 = 2;
	public static final int res_C9 = 3;
	public static final int res_Ca = 39;
	public static final int res_D0 = 11;
	public static final int res_D1 = 14;
	public static final int res_D2 = 8;
	public static final int res_D3 = 11;
	public static final int res_D5 = 4;
	public static final int res_D7 = 0;
	public static final int res_D8 = 3;
	public static final int res_D9 = 4;
	public static final int res_Da = 40;
	public static final int res_E0 = 12;
	public static final int res_E1 = 15;
	public static final int res_E2 = 9;
	public static final int res_E3 = 12;
	/**
	 * E4 restarts at 0 while A4 to C4 held 4 to 6; from E4 the values climb one per letter to U4
	 * at 16, so K4, six letters after E4, holds 6.
	 */
	public static final int res_E4 = 0;
	public static final int res_E5 = 5;
	public static final int res_E8 = 4;
	public static final int res_E9 = 5;
	public static final int res_Ea = 41;
	public static final int res_F0 = 13;
	public static final int res_F1 = 16;
	public static final int res_F2 = 10;
	/**
	 * F3 is 15 although E3 is 12, so 13 and 14 are skipped in this run; G3 follows at 16.
	 */
	public static final int res_F3 = 15;
	public static final int res_F4 = 1;
	public static final int res_F5 = 6;
	/**
	 * F7 starts at 0 and the run climbs one per letter to R7 at 12; for example L7, six letters
	 * after F7, holds 6.
	 */
	public static final int res_F7 = 0;
	public static final int res_F8 = 5;
	public static final int res_F9 = 6;
	public static final int res_Fa = 42;
	/**
	 * The single capital-letter names run G at 0 through Z at 19, one per letter; P, nine letters
	 * after G, holds 9.
	 */
	public static final int res_G = 0;
	public static final int res_G0 = 14;
	public static final int res_G1 = 17;
	public static final int res_G2 = 11;
	public static final int res_G3 = 16;
	public static final int res_G4 = 2;
	public static final int res_G5 = 7;
	public static final int res_G7 = 1;
	public static final int res_G8 = 6;
	public static final int res_G9 = 7;
	public static final int res_Ga = 43;
	public static final int res_H = 1;
	public static final int res_H0 = 15;
	public static final int res_H1 = 18;
	public static final int res_H2 = 12;
	public static final int res_H4 = 3;
	/**
	 * H5 jumps from G5's 7 to 11, leaving 8 to 10 unused by this run; I5 follows at 12.
	 */
	public static final int res_H5 = 11;
	public static final int res_H7 = 2;
	public static final int res_H8 = 7;
	public static final int res_H9 = 8;
	public static final int res_Ha = 44;
	public static final int res_I = 2;
	public static final int res_I0 = 16;
	public static final int res_I1 = 19;
	public static final int res_I2 = 13;
	/**
	 * I3 and K3 both hold 0; K3 and L3 form a run of 0 and 1, while I3 stands alone.
	 */
	public static final int res_I3 = 0;
	public static final int res_I4 = 4;
	public static final int res_I5 = 12;
	/**
	 * I6 to Z6 climb one per letter from 1 to 18; Z6 is seventeen letters after I6, so 1 + 17 =
	 * 18.
	 */
	public static final int res_I6 = 1;
	public static final int res_I7 = 3;
	public static final int res_I8 = 8;
	public static final int res_I9 = 9;
	public static final int res_Ia = 45;
	public static final int res_J = 3;
	public static final int res_J1 = 20;
	public static final int res_J2 = 14;
	public static final int res_J4 = 5;
	public static final int res_J6 = 2;
	public static final int res_J7 = 4;
	public static final int res_J8 = 9;
	public static final int res_J9 = 10;
	public static final int res_Ja = 46;
	public static final int res_K = 4;
	public static final int res_K1 = 21;
	public static final int res_K2 = 15;
	public static final int res_K3 = 0;
	public static final int res_K4 = 6;
	/**
	 * K5 to O5 run 0 to 4, then P5 skips 5 and goes on at 6, climbing to T5 at 10.
	 */
	public static final int res_K5 = 0;
	public static final int res_K6 = 3;
	public static final int res_K7 = 5;
	/**
	 * K9 skips 11 after J9's 10, and L9 skips 13 to land on 14.
	 */
	public static final int res_K9 = 12;
	public static final int res_Ka = 47;
	public static final int res_L = 5;
	/**
	 * L0 restarts the capital 0-suffixed names at 0, whereas A0 to I0 held 8 to 16; L0 to Z0 then
	 * climb one per letter to 14, so S0 holds 7.
	 */
	public static final int res_L0 = 0;
	public static final int res_L1 = 22;
	public static final int res_L2 = 16;
	public static final int res_L3 = 1;
	public static final int res_L4 = 7;
	public static final int res_L5 = 1;
	public static final int res_L6 = 4;
	public static final int res_L7 = 6;
	public static final int res_L9 = 14;
	public static final int res_La = 48;
	public static final int res_M = 6;
	public static final int res_M0 = 1;
	public static final int res_M1 = 23;
	public static final int res_M2 = 17;
	public static final int res_M4 = 8;
	public static final int res_M5 = 2;
	public static final int res_M6 = 5;
	public static final int res_M7 = 7;
	public static final int res_Ma = 49;
	public static final int res_N = 7;
	public static final int res_N0 = 2;
	public static final int res_N1 = 24;
	public static final int res_N2 = 18;
	public static final int res_N4 = 9;
	public static final int res_N5 = 3;
	public static final int res_N6 = 6;
	public static final int res_N7 = 8;
	/**
	 * N9 holds 0 on its own; the P9 run also starts at 0 and climbs one per letter to Z9 at 10.
	 */
	public static final int res_N9 = 0;
	public static final int res_Na = 50;
	public static final int res_O = 8;
	public static final int res_O0 = 3;
	public static final int res_O1 = 25;
	public static final int res_O2 = 19;
	public static final int res_O4 = 10;
	public static final int res_O5 = 4;
	public static final int res_O6 = 7;
	public static final int res_O7 = 9;
	public static final int res_Oa = 51;
	public static final int res_P = 9;
	public static final int res_P0 = 4;
	public static final int res_P1 = 26;
	public static final int res_P2 = 20;
	/**
	 * P3, Q3 and R3 run 0 to 2, and Y3 and Z3 hold 3 and 4.
	 */
	public static final int res_P3 = 0;
	public static final int res_P4 = 11;
	public static final int res_P5 = 6;
	public static final int res_P6 = 8;
	public static final int res_P7 = 10;
	public static final int res_P9 = 0;
	public static final int res_Pa = 52;
	public static final int res_Q = 10;
	public static final int res_Q0 = 5;
	public static final int res_Q1 = 27;
	public static final int res_Q2 = 21;
	public static final int res_Q3 = 1;
	public static final int res_Q4 = 12;
	public static final int res_Q5 = 7;
	public static final int res_Q6 = 9;
	public static final int res_Q7 = 11;
	public static final int res_Q9 = 1;
	public static final int res_Qa = 53;
	public static final int res_R = 11;
	public static final int res_R0 = 6;
	public static final int res_R1 = 28;
	public static final int res_R2 = 22;
	public static final int res_R3 = 2;
	public static final int res_R4 = 13;
	public static final int res_R5 = 8;
	public static final int res_R6 = 10;
	public static final int res_R7 = 12;
	/**
	 * R8 holds 0 and stands apart from the A8 run, which ends at J8 with 9.
	 */
	public static final int res_R8 = 0;
	public static final int res_R9 = 2;
	public static final int res_Ra = 54;
	public static final int res_S = 12;
	public static final int res_S0 = 7;
	public static final int res_S1 = 29;
	public static final int res_S2 = 23;
	public static final int res_S4 = 14;
	public static final int res_S5 = 9;
	public static final int res_S6 = 11;
	public static final int res_S9 = 3;
	public static final int res_Sa = 55;
	public static final int res_T = 13;
	public static final int res_T0 = 8;
	public static final int res_T1 = 30;
	public static final int res_T4 = 15;
	public static final int res_T5 = 10;
	public static final int res_T6 = 12;
	public static final int res_T7 = 0;
	/**
	 * T8, U8 and V8 run 0 to 2, and X8, Y8 and Z8 repeat the same 0 to 2.
	 */
	public static final int res_T8 = 0;
	public static final int res_T9 = 4;
	public static final int res_Ta = 56;
	public static final int res_U = 14;
	public static final int res_U0 = 9;
	public static final int res_U1 = 31;
	/**
	 * U2 and V2 restart at 0 and 1 after the capital 2-suffixed run that ended at S2 with 23.
	 */
	public static final int res_U2 = 0;
	public static final int res_U4 = 16;
	public static final int res_U6 = 13;
	/**
	 * U7 and V7 hold 3 and 4, then W7 to Z7 pick up at 7 to 10; T7 and V7 are not neighbours in
	 * value.
	 */
	public static final int res_U7 = 3;
	public static final int res_U8 = 1;
	public static final int res_U9 = 5;
	public static final int res_Ua = 57;
	public static final int res_V = 15;
	public static final int res_V0 = 10;
	public static final int res_V1 = 32;
	public static final int res_V2 = 1;
	/**
	 * V4 jumps from U4's 16 to 19, skipping 17 and 18; W4 and X4 follow at 20 and 21.
	 */
	public static final int res_V4 = 19;
	public static final int res_V6 = 14;
	public static final int res_V7 = 4;
	public static final int res_V8 = 2;
	public static final int res_V9 = 6;
	public static final int res_Va = 58;
	public static final int res_W = 16;
	public static final int res_W0 = 11;
	public static final int res_W1 = 33;
	public static final int res_W4 = 20;
	public static final int res_W6 = 15;
	public static final int res_W7 = 7;
	public static final int res_W9 = 7;
	public static final int res_Wa = 59;
	public static final int res_X = 17;
	public static final int res_X0 = 12;
	public static final int res_X1 = 34;
	public static final int res_X4 = 21;
	/**
	 * X5 and Y5 hold 0 and 1, a separate pair from the K5 run.
	 */
	public static final int res_X5 = 0;
	public static final int res_X6 = 16;
	public static final int res_X7 = 8;
	public static final int res_X8 = 0;
	public static final int res_X9 = 8;
	public static final int res_Xa = 60;
	public static final int res_Y = 18;
	public static final int res_Y0 = 13;
	public static final int res_Y1 = 35;
	public static final int res_Y3 = 3;
	public static final int res_Y5 = 1;
	public static final int res_Y6 = 17;
	public static final int res_Y7 = 9;
	public static final int res_Y8 = 1;
	public static final int res_Y9 = 9;
	public static final int res_Ya = 61;
	public static final int res_Z = 19;
	public static final int res_Z0 = 14;
	public static final int res_Z1 = 36;
	public static final int res_Z3 = 4;
	public static final int res_Z4 = 0;
	public static final int res_Z6 = 18;
	public static final int res_Z7 = 10;
	public static final int res_Z8 = 2;
	public static final int res_Z9 = 10;
	/**
	 * Za holds 64 although Ya holds 61, and no constant in the class holds 62 or 63; ab then
	 * carries on at 65.
	 */
	public static final int res_Za = 64;
	/**
	 * a0 to g0 run 20 to 26 one per letter.
	 */
	public static final int res_a0 = 20;
	/**
	 * a1 to g1 run 15 to 21, then h1 skips to 23.
	 */
	public static final int res_a1 = 15;
	/**
	 * a2 holds 37 and b2 39, skipping 38; c2 and d2 follow at 40 and 41.
	 */
	public static final int res_a2 = 37;
	public static final int res_a4 = 5;
	public static final int res_a5 = 1;
	public static final int res_a6 = 0;
	/**
	 * a7 to j7 run 19 to 28, k7 jumps to 31, and l7 to o7 run 32 to 35.
	 */
	public static final int res_a7 = 19;
	/**
	 * a8, b8, c8, d8 and e8 hold 11, 16, 17, 24 and 27, so the steps between them are uneven: 5,
	 * 1, 7 and 3.
	 */
	public static final int res_a8 = 11;
	/**
	 * a9 starts at 3 and climbs one per letter to x9 at 26, a run of 24 values; for example k9,
	 * ten letters after a9, holds 13.
	 */
	public static final int res_a9 = 3;
	/**
	 * aa at 11 climbs one per letter to za at 36; ma, twelve letters on, holds 23.
	 */
	public static final int res_aa = 11;
	/**
	 * ab to ib run 65 to 73. ib's 73 is the largest constant in the class, so it is a valid
	 * position only in arrays of at least 74 entries: attrs_E, attrs_Y2, attrs_Z2, attrs_b3,
	 * attrs_g4 and attrs_O9.
	 */
	public static final int res_ab = 65;
	public static final int res_b0 = 21;
	public static final int res_b1 = 16;
	public static final int res_b2 = 39;
	public static final int res_b5 = 2;
	public static final int res_b6 = 1;
	public static final int res_b7 = 20;
	public static final int res_b8 = 16;
	public static final int res_b9 = 4;
	public static final int res_ba = 12;
	public static final int res_bb = 66;
	public static final int res_c0 = 22;
	public static final int res_c1 = 17;
	public static final int res_c2 = 40;
	public static final int res_c5 = 3;
	public static final int res_c7 = 21;
	public static final int res_c8 = 17;
	public static final int res_c9 = 5;
	public static final int res_ca = 13;
	public static final int res_cb = 67;
	public static final int res_d0 = 23;
	public static final int res_d1 = 18;
	public static final int res_d2 = 41;
	public static final int res_d7 = 22;
	public static final int res_d8 = 24;
	public static final int res_d9 = 6;
	public static final int res_da = 14;
	public static final int res_db = 68;
	public static final int res_e0 = 24;
	public static final int res_e1 = 19;
	/**
	 * e5 to i5 run 1 to 5, j5 skips 6 to hold 7, and k5 to m5 run 8 to 10.
	 */
	public static final int res_e5 = 1;
	/**
	 * The lowercase 6-suffixed names form short runs that each restart at 0: a6 and b6, e6 to g6,
	 * i6 to k6, m6 to o6, and then q6 to u6 covering 0 to 4.
	 */
	public static final int res_e6 = 0;
	public static final int res_e7 = 23;
	public static final int res_e8 = 27;
	public static final int res_e9 = 7;
	public static final int res_ea = 15;
	public static final int res_eb = 69;
	public static final int res_f0 = 25;
	public static final int res_f1 = 20;
	/**
	 * f2 to l2 run 0 to 6 one per letter.
	 */
	public static final int res_f2 = 0;
	public static final int res_f5 = 2;
	public static final int res_f6 = 1;
	public static final int res_f7 = 24;
	public static final int res_f9 = 8;
	public static final int res_fa = 16;
	public static final int res_fb = 70;
	public static final int res_g0 = 26;
	public static final int res_g1 = 21;
	public static final int res_g2 = 1;
	public static final int res_g5 = 3;
	public static final int res_g6 = 2;
	public static final int res_g7 = 25;
	/**
	 * g8 to p8 run 0 to 9, and s8 to w8 run 2 to 6.
	 */
	public static final int res_g8 = 0;
	public static final int res_g9 = 9;
	public static final int res_ga = 17;
	public static final int res_gb = 71;
	public static final int res_h1 = 23;
	public static final int res_h2 = 2;
	public static final int res_h5 = 4;
	public static final int res_h7 = 26;
	public static final int res_h8 = 1;
	public static final int res_h9 = 10;
	public static final int res_ha = 18;
	public static final int res_hb = 72;
	/**
	 * i0 to q0 climb 1 to 9 one per letter.
	 */
	public static final int res_i0 = 1;
	public static final int res_i2 = 3;
	public static final int res_i3 = 0;
	public static final int res_i5 = 5;
	public static final int res_i6 = 0;
	public static final int res_i7 = 27;
	public static final int res_i8 = 2;
	public static final int res_i9 = 11;
	public static final int res_ia = 19;
	public static final int res_ib = 73;
	public static final int res_j0 = 2;
	public static final int res_j2 = 4;
	/**
	 * j3 holds 2 although i3 holds 0, and k3 to n3 then run 3 to 6.
	 */
	public static final int res_j3 = 2;
	public static final int res_j5 = 7;
	public static final int res_j6 = 1;
	public static final int res_j7 = 28;
	public static final int res_j8 = 3;
	public static final int res_j9 = 12;
	public static final int res_ja = 20;
	public static final int res_k0 = 3;
	public static final int res_k2 = 5;
	public static final int res_k3 = 3;
	/**
	 * k4, l4 and m4 hold 0, 1 and 2.
	 */
	public static final int res_k4 = 0;
	public static final int res_k5 = 8;
	public static final int res_k6 = 2;
	public static final int res_k7 = 31;
	public static final int res_k8 = 4;
	public static final int res_k9 = 13;
	public static final int res_ka = 21;
	/**
	 * kb, lb and mb hold 0, 1 and 2, starting again from zero rather than continuing the ab to ib
	 * run.
	 */
	public static final int res_kb = 0;
	/**
	 * The single lowercase names l to t run 0 to 8, and w, x and y run 0 to 2.
	 */
	public static final int res_l = 0;
	public static final int res_l0 = 4;
	public static final int res_l1 = 3;
	public static final int res_l2 = 6;
	public static final int res_l3 = 4;
	public static final int res_l4 = 1;
	public static final int res_l5 = 9;
	public static final int res_l7 = 32;
	public static final int res_l8 = 5;
	public static final int res_l9 = 14;
	public static final int res_la = 22;
	public static final int res_lb = 1;
	public static final int res_m = 1;
	public static final int res_m0 = 5;
	public static final int res_m3 = 5;
	public static final int res_m4 = 2;
	public static final int res_m5 = 10;
	public static final int res_m6 = 0;
	public static final int res_m7 = 33;
	public static final int res_m8 = 6;
	public static final int res_m9 = 15;
	public static final int res_ma = 23;
	public static final int res_mb = 2;
	public static final int res_n = 2;
	public static final int res_n0 = 6;
	/**
	 * n1 holds 0 and l1 holds 3; neither belongs to the q1 run.
	 */
	public static final int res_n1 = 0;
	public static final int res_n3 = 6;
	public static final int res_n6 = 1;
	public static final int res_n7 = 34;
	public static final int res_n8 = 7;
	public static final int res_n9 = 16;
	public static final int res_na = 24;
	public static final int res_o = 3;
	public static final int res_o0 = 7;
	/**
	 * o2 and p2 hold 0 and 1, and r2 and s2 repeat 0 and 1.
	 */
	public static final int res_o2 = 0;
	/**
	 * o5 starts at 0 and climbs one per letter to x5 at 9, and z5 holds 0 again.
	 */
	public static final int res_o5 = 0;
	public static final int res_o6 = 2;
	public static final int res_o7 = 35;
	public static final int res_o8 = 8;
	public static final int res_o9 = 17;
	public static final int res_oa = 25;
	public static final int res_p = 4;
	public static final int res_p0 = 8;
	public static final int res_p2 = 1;
	public static final int res_p3 = 0;
	/**
	 * p4 to t4 run 0 to 4, and w4 to z4 run 0 to 3.
	 */
	public static final int res_p4 = 0;
	public static final int res_p5 = 1;
	public static final int res_p8 = 9;
	public static final int res_p9 = 18;
	public static final int res_pa = 26;
	public static final int res_q = 5;
	public static final int res_q0 = 9;
	/**
	 * q1 and r1 hold 0 and 1, then s1 skips to 3 and the run climbs to z1 at 10.
	 */
	public static final int res_q1 = 0;
	public static final int res_q3 = 1;
	public static final int res_q4 = 1;
	public static final int res_q5 = 2;
	public static final int res_q6 = 0;
	public static final int res_q9 = 19;
	public static final int res_qa = 27;
	public static final int res_r = 6;
	public static final int res_r1 = 1;
	public static final int res_r2 = 0;
	public static final int res_r4 = 2;
	public static final int res_r5 = 3;
	public static final int res_r6 = 1;
	public static final int res_r9 = 20;
	public static final int res_ra = 28;
	public static final int res_s = 7;
	/**
	 * s0 to z0 run 0 to 7 one per letter.
	 */
	public static final int res_s0 = 0;
	public static final int res_s1 = 3;
	public static final int res_s2 = 1;
	/**
	 * s3 to z3 run 0 to 7 one per letter.
	 */
	public static final int res_s3 = 0;
	public static final int res_s4 = 3;
	public static final int res_s5 = 4;
	public static final int res_s6 = 2;
	public static final int res_s8 = 2;
	public static final int res_s9 = 21;
	public static final int res_sa = 29;
	public static final int res_t = 8;
	public static final int res_t0 = 1;
	public static final int res_t1 = 4;
	public static final int res_t2 = 2;
	public static final int res_t3 = 1;
	public static final int res_t4 = 4;
	public static final int res_t5 = 5;
	public static final int res_t6 = 3;
	public static final int res_t8 = 3;
	public static final int res_t9 = 22;
	public static final int res_ta = 30;
	public static final int res_u0 = 2;
	public static final int res_u1 = 5;
	public static final int res_u3 = 2;
	public static final int res_u5 = 6;
	public static final int res_u6 = 4;
	public static final int res_u8 = 4;
	public static final int res_u9 = 23;
	public static final int res_ua = 31;
	public static final int res_v0 = 3;
	public static final int res_v1 = 6;
	/**
	 * v2 to z2 run 0 to 4.
	 */
	public static final int res_v2 = 0;
	public static final int res_v3 = 3;
	public static final int res_v5 = 7;
	public static final int res_v7 = 0;
	public static final int res_v8 = 5;
	public static final int res_v9 = 24;
	public static final int res_va = 32;
	public static final int res_w = 0;
	public static final int res_w0 = 4;
	public static final int res_w1 = 7;
	public static final int res_w2 = 1;
	public static final int res_w3 = 4;
	public static final int res_w4 = 0;
	public static final int res_w5 = 8;
	public static final int res_w8 = 6;
	public static final int res_w9 = 25;
	public static final int res_wa = 33;
	public static final int res_x = 1;
	public static final int res_x0 = 5;
	public static final int res_x1 = 8;
	public static final int res_x2 = 2;
	public static final int res_x3 = 5;
	public static final int res_x4 = 1;
	public static final int res_x5 = 9;
	public static final int res_x9 = 26;
	public static final int res_xa = 34;
	public static final int res_y = 2;
	public static final int res_y0 = 6;
	public static final int res_y1 = 9;
	public static final int res_y2 = 3;
	public static final int res_y3 = 6;
	public static final int res_y4 = 2;
	public static final int res_ya = 35;
	public static final int res_z0 = 7;
	public static final int res_z1 = 10;
	public static final int res_z2 = 4;
	public static final int res_z3 = 7;
	public static final int res_z4 = 3;
	public static final int res_z5 = 0;
	public static final int res_z7 = 0;
	public static final int res_z9 = 0;
	/**
	 * za's 36 ends the run begun at aa; the next value, 37, is held by Aa and by a2.
	 */
	public static final int res_za = 36;

	/**
	 * The arrays are shared: final fixes only the field's reference, so a write to any element
	 * would be seen by every reader, and no code here writes to them. Each array lists its ids in
	 * ascending numeric order, and the ids fall in two bands, 16842752 to 16844359 and 2130968578
	 * to 2130970079; where an array has both, the smaller band comes first. All literals fit a
	 * signed int, since 2130970079 stays below 2147483647. attrs_a holds 29 ids, so valid
	 * positions are 0 to 28.
	 */
	public static final int[] attrs_a = {
	    2130968676,
	    2130968683,
	    2130968684,
	    2130968954,
	    2130968955,
	    2130968956,
	    2130968957,
	    2130968958,
	    2130968959,
	    2130969001,
	    2130969031,
	    2130969032,
	    2130969067,
	    2130969211,
	    2130969219,
	    2130969228,
	    2130969229,
	    2130969239,
	    2130969260,
	    2130969287,
	    2130969421,
	    2130969563,
	    2130969633,
	    2130969655,
	    2130969656,
	    2130969821,
	    2130969825,
	    2130969975,
	    2130969989,
	};
	/**
	 * attrs_b holds one id, so only position 0 is valid; the same id opens attrs_d3, attrs_i4 and
	 * attrs_H6.
	 */
	public static final int[] attrs_b = {
	    16842931,
	};
	/**
	 * attrs_c holds one id, which also opens attrs_k1.
	 */
	public static final int[] attrs_c = {
	    16843071,
	};
	/**
	 * attrs_d is empty: its length is 0, so any index, even 0, throws
	 * ArrayIndexOutOfBoundsException; attrs_z is empty in the same way.
	 */
	public static final int[] attrs_d = {
	};
	/**
	 * attrs_e holds 6 upper-band ids, and five of them also appear in attrs_a; only 2130968855
	 * does not.
	 */
	public static final int[] attrs_e = {
	    2130968676,
	    2130968683,
	    2130968855,
	    2130969211,
	    2130969825,
	    2130969989,
	};
	public static final int[] attrs_f = {
	    2130969099,
	    2130969268,
	};
	/**
	 * attrs_g holds 8 ids: one from the lower band at position 0 and seven from the upper band at
	 * 1 to 7.
	 */
	public static final int[] attrs_g = {
	    16842994,
	    2130968755,
	    2130968758,
	    2130969409,
	    2130969410,
	    2130969559,
	    2130969744,
	    2130969764,
	};
	/**
	 * attrs_h holds 6 lower-band ids; attrs_M8 has the same six values in the same order, yet the
	 * two are separate array objects, so a write to one would not show in the other.
	 */
	public static final int[] attrs_h = {
	    16843036,
	    16843156,
	    16843157,
	    16843158,
	    16843532,
	    16843533,
	};
	/**
	 * attrs_i holds 2 ids; its second, 16843161, also opens attrs_j and is attrs_N8's only id.
	 */
	public static final int[] attrs_i = {
	    16842960,
	    16843161,
	};
	public static final int[] attrs_j = {
	    16843161,
	    16843849,
	    16843850,
	    16843851,
	};
	/**
	 * attrs_k holds 9 ids: three lower-band ids at 0 to 2 and six upper-band ids at 3 to 8.
	 */
	public static final int[] attrs_k = {
	    16842964,
	    16843919,
	    16844096,
	    2130969067,
	    2130969100,
	    2130969396,
	    2130969397,
	    2130969398,
	    2130969809,
	};
	public static final int[] attrs_u = {
	    2130969800,
	    2130969801,
	    2130969805,
	    2130969806,
	};
	/**
	 * attrs_v holds 3 consecutive ids, so position p holds 2130969392 + p; position 2 gives
	 * 2130969394.
	 */
	public static final int[] attrs_v = {
	    2130969392,
	    2130969393,
	    2130969394,
	};
	/**
	 * attrs_z is empty, like attrs_d, and has no valid position.
	 */
	public static final int[] attrs_z = {
	};
	public static final int[] attrs_A = {
	    16843033,
	    2130969788,
	    2130969972,
	    2130969973,
	};
	public static final int[] attrs_B = {
	    16843074,
	    2130969965,
	    2130969966,
	    2130969967,
	};
	/**
	 * attrs_C holds 7 lower-band ids; its first, 16842804, also opens attrs_D, attrs_p1, attrs_h6,
	 * attrs_E7, attrs_S7, attrs_jb and attrs_ob.
	 */
	public static final int[] attrs_C = {
	    16842804,
	    16843117,
	    16843118,
	    16843119,
	    16843120,
	    16843666,
	    16843667,
	};
	/**
	 * attrs_D holds 22 ids: position 0 from the lower band and positions 1 to 21 from the upper;
	 * its last four match the last four of attrs_y9.
	 */
	public static final int[] attrs_D = {
	    16842804,
	    2130968663,
	    2130968664,
	    2130968665,
	    2130968666,
	    2130968667,
	    2130969045,
	    2130969046,
	    2130969047,
	    2130969048,
	    2130969050,
	    2130969051,
	    2130969052,
	    2130969053,
	    2130969071,
	    2130969135,
	    2130969171,
	    2130969180,
	    2130969317,
	    2130969401,
	    2130969879,
	    2130969935,
	};
	/**
	 * attrs_E holds 127 ids, the most of any array here, so valid positions run 0 to 126; two
	 * lower-band ids sit at 0 and 1 and the upper band fills 2 to 126. It ends with ten
	 * consecutive ids, 2130970066 to 2130970075.
	 */
	public static final int[] attrs_E = {
	    16842839,
	    16842926,
	    2130968578,
	    2130968579,
	    2130968580,
	    2130968581,
	    2130968582,
	    2130968583,
	    2130968584,
	    2130968585,
	    2130968586,
	    2130968587,
	    2130968588,
	    2130968589,
	    2130968590,
	    2130968592,
	    2130968593,
	    2130968594,
	    2130968595,
	    2130968596,
	    2130968597,
	    2130968598,
	    2130968599,
	    2130968600,
	    2130968601,
	    2130968602,
	    2130968603,
	    2130968604,
	    2130968605,
	    2130968606,
	    2130968607,
	    2130968608,
	    2130968609,
	    2130968610,
	    2130968616,
	    2130968632,
	    2130968633,
	    2130968634,
	    2130968635,
	    2130968661,
	    2130968727,
	    2130968747,
	    2130968748,
	    2130968749,
	    2130968750,
	    2130968751,
	    2130968760,
	    2130968761,
	    2130968801,
	    2130968812,
	    2130968868,
	    2130968869,
	    2130968870,
	    2130968872,
	    2130968873,
	    2130968874,
	    2130968875,
	    2130968900,
	    2130968902,
	    2130968924,
	    2130968969,
	    2130969022,
	    2130969027,
	    2130969028,
	    2130969034,
	    2130969040,
	    2130969058,
	    2130969059,
	    2130969063,
	    2130969064,
	    2130969066,
	    2130969228,
	    2130969253,
	    2130969405,
	    2130969406,
	    2130969407,
	    2130969408,
	    2130969411,
	    2130969412,
	    2130969413,
	    2130969414,
	    2130969415,
	    2130969416,
	    2130969417,
	    2130969418,
	    2130969419,
	    2130969597,
	    2130969598,
	    2130969599,
	    2130969632,
	    2130969634,
	    2130969663,
	    2130969665,
	    2130969666,
	    2130969667,
	    2130969703,
	    2130969708,
	    2130969710,
	    2130969711,
	    2130969776,
	    2130969777,
	    2130969841,
	    2130969902,
	    2130969904,
	    2130969905,
	    2130969906,
	    2130969908,
	    2130969909,
	    2130969910,
	    2130969911,
	    2130969922,
	    2130969924,
	    2130969992,
	    2130969993,
	    2130969996,
	    2130969997,
	    2130970050,
	    2130970066,
	    2130970067,
	    2130970068,
	    2130970069,
	    2130970070,
	    2130970071,
	    2130970072,
	    2130970073,
	    2130970074,
	    2130970075,
	};
	/**
	 * attrs_F holds 27 upper-band ids, so positions 0 to 26 are valid.
	 */
	public static final int[] attrs_F = {
	    2130968659,
	    2130968677,
	    2130968687,
	    2130968688,
	    2130968689,
	    2130968690,
	    2130968691,
	    2130968693,
	    2130968694,
	    2130968695,
	    2130968696,
	    2130968697,
	    2130968698,
	    2130968699,
	    2130968700,
	    2130968701,
	    2130968702,
	    2130968703,
	    2130969230,
	    2130969231,
	    2130969316,
	    2130969488,
	    2130969492,
	    2130969571,
	    2130969574,
	    2130970048,
	    2130970049,
	};
	/**
	 * attrs_h0 holds 10 ids: one lower-band id at 0, then nine upper-band ids.
	 */
	public static final int[] attrs_h0 = {
	    16843065,
	    2130969216,
	    2130969261,
	    2130969266,
	    2130969503,
	    2130969735,
	    2130969737,
	    2130970006,
	    2130970009,
	    2130970016,
	};
	/**
	 * attrs_r0 holds 17 upper-band ids; positions 3 to 9 hold seven consecutive ids, so position 3
	 * + k holds 2130969118 + k.
	 */
	public static final int[] attrs_r0 = {
	    2130968620,
	    2130968685,
	    2130969067,
	    2130969118,
	    2130969119,
	    2130969120,
	    2130969121,
	    2130969122,
	    2130969123,
	    2130969124,
	    2130969220,
	    2130969497,
	    2130969562,
	    2130969589,
	    2130969591,
	    2130969592,
	    2130969677,
	};
	/**
	 * attrs_J0 holds 5 ids, and its last two are the whole of attrs_Z5.
	 */
	public static final int[] attrs_J0 = {
	    16843072,
	    2130968944,
	    2130969281,
	    2130969721,
	    2130969729,
	};
	/**
	 * attrs_K0 holds 24 ids: three lower-band ids at 0 to 2 and 21 upper-band ids at 3 to 23; its
	 * first four match the first four of attrs_r8.
	 */
	public static final int[] attrs_K0 = {
	    16843039,
	    16843040,
	    16843840,
	    2130968685,
	    2130968712,
	    2130968713,
	    2130968714,
	    2130968715,
	    2130968716,
	    2130968718,
	    2130968719,
	    2130968720,
	    2130968721,
	    2130969192,
	    2130969428,
	    2130969429,
	    2130969430,
	    2130969589,
	    2130969591,
	    2130969592,
	    2130969596,
	    2130969721,
	    2130969729,
	    2130969734,
	};
	public static final int[] attrs_i1 = {
	    2130968639,
	};
	public static final int[] attrs_j1 = {
	    2130969662,
	    2130969732,
	};
	/**
	 * attrs_k1 holds 13 ids; its two lower-band ids, 16843071 and 16843072, sit at 0 and 1.
	 */
	public static final int[] attrs_k1 = {
	    16843071,
	    16843072,
	    2130968776,
	    2130968777,
	    2130968778,
	    2130968780,
	    2130968781,
	    2130968782,
	    2130968960,
	    2130968961,
	    2130968963,
	    2130968964,
	    2130968966,
	};
	/**
	 * attrs_m1 holds 11 consecutive ids, so position p holds 2130968784 + p; position 10 gives
	 * 2130968794, its last entry.
	 */
	public static final int[] attrs_m1 = {
	    2130968784,
	    2130968785,
	    2130968786,
	    2130968787,
	    2130968788,
	    2130968789,
	    2130968790,
	    2130968791,
	    2130968792,
	    2130968793,
	    2130968794,
	};
	public static final int[] attrs_o1 = {
	    16843016,
	    2130968798,
	    2130968799,
	    2130968800,
	};
	/**
	 * attrs_p1 holds 42 ids: seven lower-band ids at 0 to 6 and 35 upper-band ids at 7 to 41.
	 */
	public static final int[] attrs_p1 = {
	    16842804,
	    16842901,
	    16842904,
	    16842923,
	    16843039,
	    16843087,
	    16843237,
	    2130968804,
	    2130968805,
	    2130968809,
	    2130968810,
	    2130968813,
	    2130968814,
	    2130968815,
	    2130968817,
	    2130968818,
	    2130968819,
	    2130968820,
	    2130968821,
	    2130968822,
	    2130968823,
	    2130968828,
	    2130968829,
	    2130968830,
	    2130968832,
	    2130968848,
	    2130968849,
	    2130968850,
	    2130968851,
	    2130968852,
	    2130968853,
	    2130968854,
	    2130969085,
	    2130969217,
	    2130969240,
	    2130969245,
	    2130969685,
	    2130969721,
	    2130969729,
	    2130969740,
	    2130969925,
	    2130969940,
	};
	public static final int[] attrs_e2 = {
	    2130968803,
	    2130968824,
	    2130968825,
	    2130968826,
	    2130969713,
	    2130969765,
	    2130969767,
	};
	public static final int[] attrs_m2 = {
	    2130969262,
	    2130969264,
	    2130969265,
	};
	public static final int[] attrs_n2 = {
	    2130968844,
	    2130968847,
	};
	/**
	 * attrs_q2 holds 3 ids; its middle one, 2130969466, is attrs_u7's only id.
	 */
	public static final int[] attrs_q2 = {
	    2130968845,
	    2130969466,
	    2130969715,
	};
	/**
	 * attrs_u2 holds 24 upper-band ids, positions 0 to 23.
	 */
	public static final int[] attrs_u2 = {
	    2130968859,
	    2130968860,
	    2130968861,
	    2130968967,
	    2130969102,
	    2130969103,
	    2130969104,
	    2130969105,
	    2130969106,
	    2130969107,
	    2130969108,
	    2130969109,
	    2130969117,
	    2130969182,
	    2130969491,
	    2130969692,
	    2130969694,
	    2130969810,
	    2130969975,
	    2130969977,
	    2130969978,
	    2130969985,
	    2130969988,
	    2130969991,
	};
	public static final int[] attrs_T2 = {
	    2130969330,
	    2130969331,
	};
	/**
	 * attrs_W2 holds 5 ids, three lower-band then two upper-band; its first, 16843173, also opens
	 * attrs_V3 and sits at position 2 of attrs_E6.
	 */
	public static final int[] attrs_W2 = {
	    16843173,
	    16843551,
	    16844359,
	    2130968640,
	    2130969312,
	};
	/**
	 * attrs_X2 holds 4 ids, and its first two also open attrs_J5.
	 */
	public static final int[] attrs_X2 = {
	    16843015,
	    2130968752,
	    2130968763,
	    2130968764,
	};
	/**
	 * attrs_Y2 holds 124 ids: 27 lower-band ids at positions 0 to 26 and 97 upper-band ids at 27
	 * to 123, so any res_ value from 0 to 73 falls inside it.
	 */
	public static final int[] attrs_Y2 = {
	    16842948,
	    16842960,
	    16842972,
	    16842996,
	    16842997,
	    16842999,
	    16843000,
	    16843001,
	    16843002,
	    16843039,
	    16843040,
	    16843071,
	    16843072,
	    16843551,
	    16843552,
	    16843553,
	    16843554,
	    16843555,
	    16843556,
	    16843557,
	    16843558,
	    16843559,
	    16843560,
	    16843701,
	    16843702,
	    16843770,
	    16843840,
	    2130968645,
	    2130968648,
	    2130968707,
	    2130968708,
	    2130968709,
	    2130968796,
	    2130968949,
	    2130968950,
	    2130969044,
	    2130969151,
	    2130969152,
	    2130969153,
	    2130969154,
	    2130969155,
	    2130969156,
	    2130969157,
	    2130969158,
	    2130969159,
	    2130969160,
	    2130969161,
	    2130969162,
	    2130969163,
	    2130969165,
	    2130969166,
	    2130969167,
	    2130969168,
	    2130969169,
	    2130969207,
	    2130969332,
	    2130969333,
	    2130969334,
	    2130969335,
	    2130969336,
	    2130969337,
	    2130969338,
	    2130969339,
	    2130969340,
	    2130969341,
	    2130969342,
	    2130969343,
	    2130969344,
	    2130969345,
	    2130969346,
	    2130969347,
	    2130969348,
	    2130969349,
	    2130969350,
	    2130969351,
	    2130969352,
	    2130969353,
	    2130969354,
	    2130969355,
	    2130969356,
	    2130969357,
	    2130969358,
	    2130969359,
	    2130969360,
	    2130969361,
	    2130969362,
	    2130969363,
	    2130969364,
	    2130969365,
	    2130969366,
	    2130969367,
	    2130969368,
	    2130969369,
	    2130969370,
	    2130969371,
	    2130969372,
	    2130969373,
	    2130969374,
	    2130969375,
	    2130969376,
	    2130969377,
	    2130969379,
	    2130969380,
	    2130969381,
	    2130969382,
	    2130969383,
	    2130969384,
	    2130969385,
	    2130969386,
	    2130969387,
	    2130969390,
	    2130969395,
	    2130969553,
	    2130969554,
	    2130969605,
	    2130969620,
	    2130969630,
	    2130969657,
	    2130969658,
	    2130969659,
	    2130970019,
	    2130970021,
	    2130970023,
	    2130970055,
	};
	/**
	 * attrs_Z2 holds 115 ids: 25 lower-band ids at positions 0 to 24 and 90 upper-band ids at 25
	 * to 114.
	 */
	public static final int[] attrs_Z2 = {
	    16842948,
	    16842965,
	    16842966,
	    16842967,
	    16842968,
	    16842969,
	    16842972,
	    16842996,
	    16842997,
	    16842998,
	    16842999,
	    16843000,
	    16843001,
	    16843002,
	    16843039,
	    16843040,
	    16843071,
	    16843072,
	    16843699,
	    16843700,
	    16843701,
	    16843702,
	    16843840,
	    16844091,
	    16844092,
	    2130968707,
	    2130968708,
	    2130968709,
	    2130968796,
	    2130968836,
	    2130968837,
	    2130968838,
	    2130968839,
	    2130968840,
	    2130968946,
	    2130968949,
	    2130968950,
	    2130969151,
	    2130969152,
	    2130969153,
	    2130969154,
	    2130969155,
	    2130969156,
	    2130969157,
	    2130969158,
	    2130969159,
	    2130969160,
	    2130969161,
	    2130969162,
	    2130969163,
	    2130969165,
	    2130969166,
	    2130969167,
	    2130969168,
	    2130969169,
	    2130969207,
	    2130969324,
	    2130969332,
	    2130969333,
	    2130969334,
	    2130969335,
	    2130969336,
	    2130969337,
	    2130969338,
	    2130969339,
	    2130969340,
	    2130969341,
	    2130969342,
	    2130969343,
	    2130969344,
	    2130969345,
	    2130969346,
	    2130969347,
	    2130969348,
	    2130969349,
	    2130969350,
	    2130969351,
	    2130969352,
	    2130969353,
	    2130969354,
	    2130969355,
	    2130969356,
	    2130969357,
	    2130969358,
	    2130969359,
	    2130969360,
	    2130969361,
	    2130969362,
	    2130969363,
	    2130969364,
	    2130969365,
	    2130969366,
	    2130969367,
	    2130969368,
	    2130969369,
	    2130969370,
	    2130969371,
	    2130969372,
	    2130969373,
	    2130969374,
	    2130969375,
	    2130969376,
	    2130969377,
	    2130969379,
	    2130969380,
	    2130969381,
	    2130969382,
	    2130969383,
	    2130969384,
	    2130969385,
	    2130969386,
	    2130969387,
	    2130969390,
	    2130969391,
	    2130969395,
	};
	public static final int[] attrs_a3 = {
	    2130968952,
	    2130969625,
	};
	/**
	 * attrs_b3 holds 123 ids: 29 lower-band ids at positions 0 to 28 and 94 upper-band ids at 29
	 * to 122. Many of its values also occur in attrs_Y2, but not at the same positions, so a
	 * position valid for one does not select the same id in the other.
	 */
	public static final int[] attrs_b3 = {
	    16842948,
	    16842960,
	    16842972,
	    16842996,
	    16842997,
	    16842999,
	    16843000,
	    16843001,
	    16843002,
	    16843039,
	    16843040,
	    16843071,
	    16843072,
	    16843189,
	    16843190,
	    16843551,
	    16843552,
	    16843553,
	    16843554,
	    16843555,
	    16843556,
	    16843557,
	    16843558,
	    16843559,
	    16843560,
	    16843701,
	    16843702,
	    16843770,
	    16843840,
	    2130968645,
	    2130968648,
	    2130968707,
	    2130968708,
	    2130968709,
	    2130968796,
	    2130968945,
	    2130968949,
	    2130968950,
	    2130969021,
	    2130969044,
	    2130969151,
	    2130969152,
	    2130969153,
	    2130969154,
	    2130969155,
	    2130969156,
	    2130969157,
	    2130969158,
	    2130969159,
	    2130969160,
	    2130969161,
	    2130969162,
	    2130969163,
	    2130969165,
	    2130969166,
	    2130969167,
	    2130969168,
	    2130969169,
	    2130969207,
	    2130969332,
	    2130969333,
	    2130969334,
	    2130969335,
	    2130969336,
	    2130969337,
	    2130969338,
	    2130969339,
	    2130969340,
	    2130969341,
	    2130969342,
	    2130969343,
	    2130969344,
	    2130969345,
	    2130969346,
	    2130969347,
	    2130969348,
	    2130969349,
	    2130969351,
	    2130969352,
	    2130969353,
	    2130969354,
	    2130969355,
	    2130969356,
	    2130969357,
	    2130969358,
	    2130969359,
	    2130969360,
	    2130969361,
	    2130969362,
	    2130969363,
	    2130969364,
	    2130969365,
	    2130969366,
	    2130969367,
	    2130969368,
	    2130969369,
	    2130969370,
	    2130969371,
	    2130969372,
	    2130969374,
	    2130969375,
	    2130969376,
	    2130969377,
	    2130969379,
	    2130969380,
	    2130969381,
	    2130969382,
	    2130969383,
	    2130969384,
	    2130969385,
	    2130969386,
	    2130969387,
	    2130969390,
	    2130969395,
	    2130969553,
	    2130969554,
	    2130969605,
	    2130969620,
	    2130969630,
	    2130969659,
	    2130969798,
	    2130970021,
	    2130970023,
	};
	public static final int[] attrs_c3 = {
	    2130969311,
	    2130969808,
	};
	/**
	 * attrs_d3 holds 7 ids: one lower-band id at 0, the same value as attrs_b's only id, then six
	 * upper-band ids.
	 */
	public static final int[] attrs_d3 = {
	    16842931,
	    2130969327,
	    2130969328,
	    2130969329,
	    2130969378,
	    2130969388,
	    2130969389,
	};
	/**
	 * attrs_e3 holds 11 ids; positions 1 to 6 are consecutive, 2130968995 to 2130969000.
	 */
	public static final int[] attrs_e3 = {
	    2130968658,
	    2130968995,
	    2130968996,
	    2130968997,
	    2130968998,
	    2130968999,
	    2130969000,
	    2130969002,
	    2130969003,
	    2130969004,
	    2130969499,
	};
	public static final int[] attrs_f3 = {
	    2130968655,
	    2130968656,
	    2130968704,
	    2130968867,
	    2130969049,
	    2130969191,
	    2130969775,
	    2130969946,
	};
	/**
	 * attrs_g3 holds one id, 2130969067, a value that also appears in, for example, attrs_a,
	 * attrs_k and attrs_r0.
	 */
	public static final int[] attrs_g3 = {
	    2130969067,
	};
	public static final int[] attrs_h3 = {
	    2130968858,
	    2130969067,
	    2130969110,
	    2130969111,
	    2130969217,
	    2130969740,
	    2130969754,
	};
	/**
	 * attrs_o3 holds 2 ids, and its first is attrs_H3's only id.
	 */
	public static final int[] attrs_o3 = {
	    2130968710,
	    2130968711,
	};
	/**
	 * attrs_r3 holds 17 ids: one lower-band id at 0 and sixteen upper-band ids at 1 to 16.
	 */
	public static final int[] attrs_r3 = {
	    16842766,
	    2130968685,
	    2130968686,
	    2130968726,
	    2130969067,
	    2130969085,
	    2130969125,
	    2130969126,
	    2130969217,
	    2130969232,
	    2130969490,
	    2130969651,
	    2130969685,
	    2130969721,
	    2130969729,
	    2130969740,
	    2130970040,
	};
	public static final int[] attrs_H3 = {
	    2130968710,
	};
	public static final int[] attrs_J3 = {
	    2130969298,
	    2130969402,
	};
	/**
	 * attrs_M3 holds 7 consecutive ids, so position p holds 2130969172 + p; position 6 gives
	 * 2130969178.
	 */
	public static final int[] attrs_M3 = {
	    2130969172,
	    2130969173,
	    2130969174,
	    2130969175,
	    2130969176,
	    2130969177,
	    2130969178,
	};
	/**
	 * attrs_N3 holds 10 ids: five lower-band at 0 to 4 and five upper-band at 5 to 9.
	 */
	public static final int[] attrs_N3 = {
	    16844082,
	    16844083,
	    16844095,
	    16844143,
	    16844144,
	    2130969170,
	    2130969179,
	    2130969180,
	    2130969181,
	    2130970028,
	};
	public static final int[] attrs_O3 = {
	    16843017,
	    16843264,
	    2130969184,
	};
	/**
	 * attrs_S3 holds 3 lower-band ids; attrs_T3 is the same list without its middle id, so T3's
	 * position 1 holds what is S3's position 2.
	 */
	public static final int[] attrs_S3 = {
	    16842755,
	    16842960,
	    16842961,
	};
	public static final int[] attrs_T3 = {
	    16842755,
	    16842961,
	};
	/**
	 * attrs_U3 holds 12 lower-band ids, positions 0 to 11.
	 */
	public static final int[] attrs_U3 = {
	    16843165,
	    16843166,
	    16843169,
	    16843170,
	    16843171,
	    16843172,
	    16843265,
	    16843275,
	    16844048,
	    16844049,
	    16844050,
	    16844051,
	};
	public static final int[] attrs_V3 = {
	    16843173,
	    16844052,
	};
	/**
	 * attrs_W3 holds 14 upper-band ids, positions 0 to 13.
	 */
	public static final int[] attrs_W3 = {
	    2130968642,
	    2130968723,
	    2130968745,
	    2130968968,
	    2130968990,
	    2130969254,
	    2130969255,
	    2130969256,
	    2130969257,
	    2130969587,
	    2130969687,
	    2130969688,
	    2130969689,
	    2130970058,
	};
	/**
	 * attrs_X3 holds 8 ids; its first three, 2130969428 to 2130969430, are consecutive and also
	 * appear in attrs_K0.
	 */
	public static final int[] attrs_X3 = {
	    2130969428,
	    2130969429,
	    2130969430,
	    2130969589,
	    2130969591,
	    2130969592,
	    2130969594,
	    2130969596,
	};
	/**
	 * attrs_b4 holds 19 ids; positions 0 to 9 are ten consecutive ids, so position p there holds
	 * 16843551 + p.
	 */
	public static final int[] attrs_b4 = {
	    16843551,
	    16843552,
	    16843553,
	    16843554,
	    16843555,
	    16843556,
	    16843557,
	    16843558,
	    16843559,
	    16843560,
	    16843770,
	    16843840,
	    2130968994,
	    2130969188,
	    2130969553,
	    2130969555,
	    2130970019,
	    2130970021,
	    2130970023,
	};
	/**
	 * attrs_c4 holds 21 ids and shares its first 16 with attrs_e4; from position 16 on the two
	 * differ by one, since c4's position 16 holds 2130970060 and e4's holds 2130970059.
	 */
	public static final int[] attrs_c4 = {
	    16843551,
	    16843554,
	    16843555,
	    16843556,
	    16843557,
	    16843558,
	    16843559,
	    16843560,
	    16843770,
	    16843840,
	    2130968994,
	    2130969188,
	    2130969553,
	    2130969555,
	    2130970021,
	    2130970023,
	    2130970060,
	    2130970061,
	    2130970062,
	    2130970063,
	    2130970064,
	};
	/**
	 * attrs_d4 holds 12 upper-band ids, positions 0 to 11.
	 */
	public static final int[] attrs_d4 = {
	    2130968994,
	    2130969044,
	    2130969188,
	    2130969309,
	    2130969555,
	    2130969605,
	    2130969612,
	    2130969613,
	    2130969614,
	    2130969615,
	    2130969768,
	    2130970021,
	};
	/**
	 * attrs_e4 holds 21 ids; see attrs_c4 for how its last five differ.
	 */
	public static final int[] attrs_e4 = {
	    16843551,
	    16843554,
	    16843555,
	    16843556,
	    16843557,
	    16843558,
	    16843559,
	    16843560,
	    16843770,
	    16843840,
	    2130968994,
	    2130969188,
	    2130969553,
	    2130969555,
	    2130970021,
	    2130970023,
	    2130970059,
	    2130970060,
	    2130970061,
	    2130970062,
	    2130970063,
	};
	/**
	 * attrs_f4 holds 13 upper-band ids, positions 0 to 12.
	 */
	public static final int[] attrs_f4 = {
	    2130969188,
	    2130969555,
	    2130969556,
	    2130969557,
	    2130969575,
	    2130969577,
	    2130969578,
	    2130970025,
	    2130970026,
	    2130970027,
	    2130970052,
	    2130970053,
	    2130970054,
	};
	/**
	 * attrs_g4 holds 76 ids: nine lower-band ids at 0 to 8 and 67 upper-band ids at 9 to 75, so
	 * every res_ value from 0 to 73 is a valid position.
	 */
	public static final int[] attrs_g4 = {
	    16842948,
	    16842996,
	    16842997,
	    16842999,
	    16843000,
	    16843001,
	    16843002,
	    16843701,
	    16843702,
	    2130968707,
	    2130968708,
	    2130968709,
	    2130968796,
	    2130968949,
	    2130968950,
	    2130969207,
	    2130969332,
	    2130969333,
	    2130969334,
	    2130969335,
	    2130969336,
	    2130969337,
	    2130969338,
	    2130969339,
	    2130969340,
	    2130969341,
	    2130969342,
	    2130969343,
	    2130969344,
	    2130969345,
	    2130969346,
	    2130969347,
	    2130969348,
	    2130969349,
	    2130969350,
	    2130969351,
	    2130969352,
	    2130969353,
	    2130969354,
	    2130969355,
	    2130969356,
	    2130969357,
	    2130969358,
	    2130969359,
	    2130969360,
	    2130969361,
	    2130969362,
	    2130969363,
	    2130969364,
	    2130969365,
	    2130969367,
	    2130969368,
	    2130969369,
	    2130969370,
	    2130969371,
	    2130969372,
	    2130969373,
	    2130969374,
	    2130969375,
	    2130969376,
	    2130969377,
	    2130969379,
	    2130969380,
	    2130969381,
	    2130969382,
	    2130969383,
	    2130969384,
	    2130969385,
	    2130969386,
	    2130969387,
	    2130969390,
	    2130969395,
	    2130969489,
	    2130969494,
	    2130969502,
	    2130969506,
	};
	/**
	 * attrs_h4 holds 9 ids: five lower-band at 0 to 4 and four upper-band at 5 to 8.
	 */
	public static final int[] attrs_h4 = {
	    16842927,
	    16842948,
	    16843046,
	    16843047,
	    16843048,
	    2130969032,
	    2130969038,
	    2130969495,
	    2130969738,
	};
	public static final int[] attrs_i4 = {
	    16842931,
	    16842996,
	    16842997,
	    16843137,
	};
	/**
	 * attrs_j4 holds 3 ids; its last, 2130970015, is also the last entry of attrs_x8.
	 */
	public static final int[] attrs_j4 = {
	    2130969259,
	    2130969263,
	    2130970015,
	};
	public static final int[] attrs_n4 = {
	    16843436,
	    16843437,
	};
	/**
	 * attrs_o4 holds 5 ids: four consecutive ids from 2130968678 to 2130968681, then 2130968685.
	 */
	public static final int[] attrs_o4 = {
	    2130968678,
	    2130968679,
	    2130968680,
	    2130968681,
	    2130968685,
	};
	/**
	 * attrs_u4 holds 6 consecutive ids, so position p holds 2130969438 + p.
	 */
	public static final int[] attrs_u4 = {
	    2130969438,
	    2130969439,
	    2130969440,
	    2130969441,
	    2130969442,
	    2130969443,
	};
	public static final int[] attrs_v4 = {
	    16843296,
	    16843916,
	    2130969057,
	    2130969760,
	    2130969761,
	    2130969762,
	    2130969763,
	};
	/**
	 * attrs_D4 holds 22 ids: six lower-band at 0 to 5 and sixteen upper-band at 6 to 21.
	 */
	public static final int[] attrs_D4 = {
	    16842964,
	    16843191,
	    16843192,
	    16843193,
	    16843194,
	    16843237,
	    2130968685,
	    2130968686,
	    2130968978,
	    2130969067,
	    2130969239,
	    2130969241,
	    2130969242,
	    2130969243,
	    2130969246,
	    2130969247,
	    2130969685,
	    2130969721,
	    2130969729,
	    2130969811,
	    2130969812,
	    2130969990,
	};
	public static final int[] attrs_Y4 = {
	    16842766,
	    2130968802,
	    2130969713,
	    2130969767,
	};
	/**
	 * attrs_d5 holds 11 ids and ends with 2130970077 to 2130970079, the largest ids in the class.
	 */
	public static final int[] attrs_d5 = {
	    16843277,
	    2130968685,
	    2130969007,
	    2130969008,
	    2130969009,
	    2130969010,
	    2130969569,
	    2130969664,
	    2130970077,
	    2130970078,
	    2130970079,
	};
	/**
	 * attrs_n5 holds 10 ids; its first four match positions 1 to 4 of attrs_D4, so the same id
	 * sits one position lower here.
	 */
	public static final int[] attrs_n5 = {
	    16843191,
	    16843192,
	    16843193,
	    16843194,
	    2130969279,
	    2130969291,
	    2130969292,
	    2130969299,
	    2130969300,
	    2130969305,
	};
	/**
	 * attrs_y5 holds 13 ids: one lower-band at 0 and twelve upper-band at 1 to 12.
	 */
	public static final int[] attrs_y5 = {
	    16843237,
	    2130968779,
	    2130968804,
	    2130968806,
	    2130968807,
	    2130968808,
	    2130968809,
	    2130969685,
	    2130969721,
	    2130969729,
	    2130969802,
	    2130969811,
	    2130969812,
	};
	/**
	 * attrs_J5 holds 11 ids; its last, 2130970042, is also attrs_Q8's only id and attrs_W5's last.
	 */
	public static final int[] attrs_J5 = {
	    16843015,
	    2130968752,
	    2130968754,
	    2130968756,
	    2130968757,
	    2130968763,
	    2130968795,
	    2130968811,
	    2130969089,
	    2130969096,
	    2130970042,
	};
	public static final int[] attrs_U5 = {
	    2130969803,
	    2130969804,
	};
	public static final int[] attrs_V5 = {
	    2130969033,
	    2130969035,
	    2130969036,
	    2130969039,
	    2130969318,
	};
	public static final int[] attrs_W5 = {
	    2130968763,
	    2130970042,
	};
	/**
	 * attrs_Z5 holds 2 ids, a pair that also closes attrs_J0 and attrs_G6.
	 */
	public static final int[] attrs_Z5 = {
	    2130969721,
	    2130969729,
	};
	/**
	 * attrs_c6 holds 7 ids in two consecutive runs: 2130969950 to 2130969953 at 0 to 3 and
	 * 2130970010 to 2130970012 at 4 to 6.
	 */
	public static final int[] attrs_c6 = {
	    2130969950,
	    2130969951,
	    2130969952,
	    2130969953,
	    2130970010,
	    2130970011,
	    2130970012,
	};
	/**
	 * attrs_d6 and attrs_h6 each hold 3 ids, differ only at position 0, and share the same ids at
	 * 1 and 2.
	 */
	public static final int[] attrs_d6 = {
	    16843958,
	    16844159,
	    2130969401,
	};
	public static final int[] attrs_h6 = {
	    16842804,
	    16844159,
	    2130969401,
	};
	public static final int[] attrs_l6 = {
	    2130968685,
	    2130968846,
	    2130969310,
	};
	public static final int[] attrs_p6 = {
	    2130969422,
	    2130969424,
	    2130969562,
	    2130969822,
	    2130969976,
	};
	/**
	 * attrs_v6 holds 6 lower-band ids, positions 0 to 5.
	 */
	public static final int[] attrs_v6 = {
	    16842766,
	    16842960,
	    16843156,
	    16843230,
	    16843231,
	    16843232,
	};
	/**
	 * attrs_w6 holds 23 ids: thirteen lower-band at 0 to 12 and ten upper-band at 13 to 22.
	 */
	public static final int[] attrs_w6 = {
	    16842754,
	    16842766,
	    16842960,
	    16843014,
	    16843156,
	    16843230,
	    16843231,
	    16843233,
	    16843234,
	    16843235,
	    16843236,
	    16843237,
	    16843375,
	    2130968591,
	    2130968611,
	    2130968613,
	    2130968641,
	    2130968953,
	    2130969246,
	    2130969247,
	    2130969573,
	    2130969736,
	    2130969999,
	};
	/**
	 * attrs_x6 holds 9 ids; positions 1 to 6 are consecutive, 16843052 to 16843057, and the last
	 * two are from the upper band.
	 */
	public static final int[] attrs_x6 = {
	    16842926,
	    16843052,
	    16843053,
	    16843054,
	    16843055,
	    16843056,
	    16843057,
	    2130969650,
	    2130969815,
	};
	/**
	 * attrs_y6 holds 6 consecutive ids, so position p holds 2130969507 + p.
	 */
	public static final int[] attrs_y6 = {
	    2130969507,
	    2130969508,
	    2130969509,
	    2130969510,
	    2130969511,
	    2130969512,
	};
	public static final int[] attrs_z6 = {
	    2130968645,
	    2130968648,
	    2130969044,
	    2130969552,
	    2130969554,
	    2130969605,
	    2130969657,
	    2130969658,
	    2130969659,
	    2130970021,
	};
	public static final int[] attrs_A6 = {
	    2130969576,
	    2130969579,
	};
	public static final int[] attrs_B6 = {
	    2130968653,
	    2130968991,
	    2130969324,
	    2130969513,
	    2130969553,
	    2130969741,
	};
	public static final int[] attrs_C6 = {
	    2130969011,
	    2130969325,
	};
	/**
	 * attrs_D6 holds 3 consecutive ids, 2130969875 to 2130969877.
	 */
	public static final int[] attrs_D6 = {
	    2130969875,
	    2130969876,
	    2130969877,
	};
	public static final int[] attrs_E6 = {
	    16843093,
	    16843097,
	    16843173,
	    2130969427,
	    2130969721,
	};
	/**
	 * attrs_F6 holds 16 upper-band ids, positions 0 to 15.
	 */
	public static final int[] attrs_F6 = {
	    2130968614,
	    2130968685,
	    2130969067,
	    2130969277,
	    2130969278,
	    2130969283,
	    2130969284,
	    2130969288,
	    2130969289,
	    2130969290,
	    2130969302,
	    2130969303,
	    2130969304,
	    2130969305,
	    2130969315,
	    2130969496,
	};
	/**
	 * attrs_G6 holds 8 ids, the last two being the pair in attrs_Z5.
	 */
	public static final int[] attrs_G6 = {
	    2130969210,
	    2130969286,
	    2130969498,
	    2130969589,
	    2130969594,
	    2130969596,
	    2130969721,
	    2130969729,
	};
	/**
	 * attrs_H6 holds 36 ids: four lower-band at 0 to 3 and 32 upper-band at 4 to 35.
	 */
	public static final int[] attrs_H6 = {
	    16842931,
	    16842964,
	    16842973,
	    16843039,
	    2130968729,
	    2130969035,
	    2130969036,
	    2130969055,
	    2130969067,
	    2130969210,
	    2130969278,
	    2130969280,
	    2130969282,
	    2130969283,
	    2130969284,
	    2130969285,
	    2130969290,
	    2130969291,
	    2130969292,
	    2130969293,
	    2130969294,
	    2130969295,
	    2130969296,
	    2130969297,
	    2130969301,
	    2130969303,
	    2130969305,
	    2130969306,
	    2130969496,
	    2130969721,
	    2130969729,
	    2130969816,
	    2130969817,
	    2130969818,
	    2130969819,
	    2130970000,
	};
	public static final int[] attrs_p7 = {
	    2130968843,
	    2130969874,
	};
	/**
	 * attrs_q7 holds 19 upper-band ids; positions 11 to 15 are consecutive, 2130969783 to
	 * 2130969787.
	 */
	public static final int[] attrs_q7 = {
	    2130968660,
	    2130969041,
	    2130969042,
	    2130969043,
	    2130969399,
	    2130969485,
	    2130969493,
	    2130969558,
	    2130969567,
	    2130969581,
	    2130969686,
	    2130969783,
	    2130969784,
	    2130969785,
	    2130969786,
	    2130969787,
	    2130970001,
	    2130970002,
	    2130970003,
	};
	public static final int[] attrs_r7 = {
	    16843126,
	    16843465,
	    2130969586,
	};
	public static final int[] attrs_s7 = {
	    2130969799,
	};
	public static final int[] attrs_t7 = {
	    16842972,
	    16843551,
	    2130969366,
	    2130969553,
	    2130970055,
	};
	public static final int[] attrs_u7 = {
	    2130969466,
	};
	public static final int[] attrs_w7 = {
	    2130969504,
	    2130970047,
	};
	public static final int[] attrs_x7 = {
	    2130969588,
	    2130969595,
	};
	/**
	 * attrs_y7 holds 12 ids: three lower-band at 0 to 2, then five consecutive ids from 2130969127
	 * to 2130969131 at 3 to 7.
	 */
	public static final int[] attrs_y7 = {
	    16842948,
	    16842987,
	    16842993,
	    2130969127,
	    2130969128,
	    2130969129,
	    2130969130,
	    2130969131,
	    2130969326,
	    2130969683,
	    2130969774,
	    2130969789,
	};
	public static final int[] attrs_A7 = {
	    2130969270,
	};
	public static final int[] attrs_C7 = {
	    2130968717,
	};
	/**
	 * attrs_E7 holds 13 ids: three lower-band at 0 to 2 and ten upper-band at 3 to 12.
	 */
	public static final int[] attrs_E7 = {
	    16842804,
	    16843087,
	    16843088,
	    2130968685,
	    2130969012,
	    2130969014,
	    2130969067,
	    2130969183,
	    2130969218,
	    2130969562,
	    2130969811,
	    2130969812,
	    2130969974,
	};
	/**
	 * attrs_S7 holds 29 ids: seven lower-band at 0 to 6 and 22 upper-band at 7 to 28.
	 */
	public static final int[] attrs_S7 = {
	    16842804,
	    16842970,
	    16843039,
	    16843087,
	    16843088,
	    16843296,
	    16843364,
	    2130968646,
	    2130968647,
	    2130968662,
	    2130968675,
	    2130968685,
	    2130968848,
	    2130968943,
	    2130969013,
	    2130969193,
	    2130969210,
	    2130969218,
	    2130969248,
	    2130969323,
	    2130969660,
	    2130969661,
	    2130969700,
	    2130969701,
	    2130969702,
	    2130969820,
	    2130969831,
	    2130970041,
	    2130970056,
	};
	/**
	 * attrs_f8 holds 10 ids in two runs of five, 2130968973 to 2130968977 and 2130968979 to
	 * 2130968983, so position 5 holds 2130968979, not 2130968978.
	 */
	public static final int[] attrs_f8 = {
	    2130968973,
	    2130968974,
	    2130968975,
	    2130968976,
	    2130968977,
	    2130968979,
	    2130968980,
	    2130968981,
	    2130968982,
	    2130968983,
	};
	/**
	 * attrs_q8 holds 11 ids; its first seven are consecutive, so position p below 7 holds
	 * 2130968960 + p.
	 */
	public static final int[] attrs_q8 = {
	    2130968960,
	    2130968961,
	    2130968962,
	    2130968963,
	    2130968964,
	    2130968965,
	    2130968966,
	    2130969721,
	    2130969729,
	    2130969811,
	    2130969812,
	};
	/**
	 * attrs_r8 holds 8 ids, and its first four match the first four of attrs_K0.
	 */
	public static final int[] attrs_r8 = {
	    16843039,
	    16843040,
	    16843840,
	    2130968685,
	    2130968712,
	    2130968972,
	    2130969721,
	    2130969729,
	};
	/**
	 * attrs_x8 holds 30 ids: five lower-band at 0 to 4 and 25 upper-band at 5 to 29.
	 */
	public static final int[] attrs_x8 = {
	    16842766,
	    16842788,
	    16843078,
	    16843486,
	    16843487,
	    2130969208,
	    2130969209,
	    2130969313,
	    2130969314,
	    2130969505,
	    2130969947,
	    2130969948,
	    2130969949,
	    2130969954,
	    2130969955,
	    2130969956,
	    2130969960,
	    2130969961,
	    2130969962,
	    2130969963,
	    2130969964,
	    2130969968,
	    2130969969,
	    2130969970,
	    2130970006,
	    2130970007,
	    2130970008,
	    2130970013,
	    2130970014,
	    2130970015,
	};
	/**
	 * attrs_y8 holds 3 consecutive ids, 2130969771 to 2130969773.
	 */
	public static final int[] attrs_y8 = {
	    2130969771,
	    2130969772,
	    2130969773,
	};
	public static final int[] attrs_z8 = {
	    16843039,
	    2130968612,
	    2130968649,
	    2130968682,
	    2130968685,
	    2130968686,
	    2130969067,
	    2130969486,
	    2130969721,
	    2130969729,
	};
	/**
	 * attrs_K8 holds 5 ids: four lower-band, then 2130969633.
	 */
	public static final int[] attrs_K8 = {
	    16842930,
	    16843126,
	    16843131,
	    16843362,
	    2130969633,
	};
	public static final int[] attrs_L8 = {
	    16842960,
	    2130968951,
	};
	/**
	 * attrs_M8 repeats attrs_h value for value in a separate array object.
	 */
	public static final int[] attrs_M8 = {
	    16843036,
	    16843156,
	    16843157,
	    16843158,
	    16843532,
	    16843533,
	};
	public static final int[] attrs_N8 = {
	    16843161,
	};
	public static final int[] attrs_O8 = {
	    2130969015,
	};
	/**
	 * attrs_P8 holds 14 ids: three lower-band at 0 to 2 and eleven upper-band at 3 to 13.
	 */
	public static final int[] attrs_P8 = {
	    16843044,
	    16843045,
	    16843074,
	    2130969743,
	    2130969782,
	    2130969837,
	    2130969838,
	    2130969842,
	    2130969957,
	    2130969958,
	    2130969959,
	    2130970005,
	    2130970017,
	    2130970018,
	};
	/**
	 * attrs_Q8 holds one id, the same value that ends attrs_J5 and attrs_W5.
	 */
	public static final int[] attrs_Q8 = {
	    2130970042,
	};
	public static final int[] attrs_S8 = {
	    16842754,
	    16842994,
	    16843087,
	};
	/**
	 * attrs_W8 holds 27 ids between 2130969845 and 2130969873. Position p holds 2130969845 + p
	 * only up to p = 21; 2130969867 and 2130969870 are not listed, so position 22 holds 2130969868
	 * and position 24 holds 2130969871.
	 */
	public static final int[] attrs_W8 = {
	    2130969845,
	    2130969846,
	    2130969847,
	    2130969848,
	    2130969849,
	    2130969850,
	    2130969851,
	    2130969852,
	    2130969853,
	    2130969854,
	    2130969855,
	    2130969856,
	    2130969857,
	    2130969858,
	    2130969859,
	    2130969860,
	    2130969861,
	    2130969862,
	    2130969863,
	    2130969864,
	    2130969865,
	    2130969866,
	    2130969868,
	    2130969869,
	    2130969871,
	    2130969872,
	    2130969873,
	};
	/**
	 * attrs_y9 holds 16 ids: twelve lower-band at 0 to 11 and four upper-band at 12 to 15, which
	 * match the tail of attrs_D.
	 */
	public static final int[] attrs_y9 = {
	    16842901,
	    16842902,
	    16842903,
	    16842904,
	    16842906,
	    16842907,
	    16843105,
	    16843106,
	    16843107,
	    16843108,
	    16843692,
	    16844165,
	    2130969171,
	    2130969180,
	    2130969879,
	    2130969935,
	};
	public static final int[] attrs_M9 = {
	    2130969930,
	};
	/**
	 * attrs_O9 holds 74 ids, so its valid positions 0 to 73 span exactly the range of the res_
	 * values; seven lower-band ids sit at 0 to 6 and 67 upper-band ids at 7 to 73.
	 */
	public static final int[] attrs_O9 = {
	    16842766,
	    16842906,
	    16843039,
	    16843071,
	    16843088,
	    16843095,
	    16843098,
	    2130968734,
	    2130968735,
	    2130968736,
	    2130968737,
	    2130968738,
	    2130968739,
	    2130968740,
	    2130968741,
	    2130968742,
	    2130968743,
	    2130968744,
	    2130968984,
	    2130968985,
	    2130968986,
	    2130968987,
	    2130968988,
	    2130968989,
	    2130968992,
	    2130968993,
	    2130969075,
	    2130969076,
	    2130969077,
	    2130969078,
	    2130969079,
	    2130969080,
	    2130969081,
	    2130969082,
	    2130969090,
	    2130969091,
	    2130969092,
	    2130969093,
	    2130969094,
	    2130969095,
	    2130969097,
	    2130969098,
	    2130969101,
	    2130969212,
	    2130969213,
	    2130969214,
	    2130969215,
	    2130969224,
	    2130969225,
	    2130969226,
	    2130969227,
	    2130969600,
	    2130969601,
	    2130969602,
	    2130969603,
	    2130969604,
	    2130969622,
	    2130969623,
	    2130969624,
	    2130969647,
	    2130969648,
	    2130969649,
	    2130969721,
	    2130969729,
	    2130969791,
	    2130969792,
	    2130969793,
	    2130969794,
	    2130969795,
	    2130969796,
	    2130969797,
	    2130969828,
	    2130969829,
	    2130969830,
	};
	public static final int[] attrs_jb = {
	    16842804,
	    2130969083,
	    2130969084,
	};
	/**
	 * attrs_nb holds 30 ids: two lower-band at 0 and 1 and 28 upper-band at 2 to 29.
	 */
	public static final int[] attrs_nb = {
	    16842927,
	    16843072,
	    2130968753,
	    2130968856,
	    2130968857,
	    2130968954,
	    2130968955,
	    2130968956,
	    2130968957,
	    2130968958,
	    2130968959,
	    2130969421,
	    2130969423,
	    2130969487,
	    2130969496,
	    2130969560,
	    2130969561,
	    2130969633,
	    2130969821,
	    2130969823,
	    2130969824,
	    2130969975,
	    2130969979,
	    2130969980,
	    2130969981,
	    2130969982,
	    2130969983,
	    2130969984,
	    2130969986,
	    2130969987,
	};
	/**
	 * attrs_ob holds 9 ids: seven lower-band at 0 to 6 and two upper-band at 7 and 8.
	 */
	public static final int[] attrs_ob = {
	    16842804,
	    16842904,
	    16842965,
	    16842998,
	    16843071,
	    16843072,
	    16843087,
	    2130968685,
	    2130969739,
	};
	/**
	 * attrs_pb holds 12 ids: eleven lower-band at 0 to 10 and a single upper-band id at 11.
	 */
	public static final int[] attrs_pb = {
	    16843552,
	    16843553,
	    16843554,
	    16843555,
	    16843556,
	    16843557,
	    16843558,
	    16843559,
	    16843560,
	    16843770,
	    16843840,
	    2130970019,
	};
	/**
	 * attrs_qb holds 11 ids: one lower-band at 0 and ten upper-band at 1 to 10.
	 */
	public static final int[] attrs_qb = {
	    16842960,
	    2130968668,
	    2130968947,
	    2130968948,
	    2130969061,
	    2130969325,
	    2130969550,
	    2130969605,
	    2130969790,
	    2130970020,
	    2130970022,
	};
	/**
	 * attrs_rb holds 5 ids; positions 1 to 4 are consecutive, 2130969673 to 2130969676.
	 */
	public static final int[] attrs_rb = {
	    2130968951,
	    2130969673,
	    2130969674,
	    2130969675,
	    2130969676,
	};
	/**
	 * attrs_sb holds 5 ids; its first, 16842752, is the smallest id in the class.
	 */
	public static final int[] attrs_sb = {
	    16842752,
	    16842970,
	    2130969590,
	    2130969593,
	    2130969945,
	};
	public static final int[] attrs_tb = {
	    16842964,
	    2130968685,
	    2130968686,
	};
	public static final int[] attrs_ub = {
	    16842948,
	};
	/**
	 * attrs_vb holds 3 lower-band ids; its first, 16842960, also appears in attrs_i, attrs_S3,
	 * attrs_L8 and attrs_qb.
	 */
	public static final int[] attrs_vb = {
	    16842960,
	    16842994,
	    16842995,
	};

}
