/*
 * Holds only fixed lookup data: 442 int constants named ATTR_* and a set of int arrays named
 * STYLEABLE_*, with no methods and no logic. Each ATTR_* value is a small non-negative integer
 * from 0 to 74, and many values repeat under different names. Each STYLEABLE_* array has from 0 to
 * 127 entries, and each non-empty one lists its entries in strictly ascending order. Many arrays
 * share entries or runs of entries with one another. Nothing here pairs a given ATTR_* constant
 * with a given array, so any such pairing lives in the code that reads these fields, and no call
 * order is needed beyond the class being loaded.
 */
package unnamed;

/**
 * Final and without an explicit constructor; every field is public static final, so readers use
 * ResourceIds2.NAME directly and never need an instance.
 */
public final class ResourceIds2 {
  /**
   * Each ATTR_* field is a constant variable, being static final int with a literal initializer,
   * so javac copies its value into every class that reads it. After a value changes here, a
   * compiled reader keeps the old number until it is recompiled. The same rule lets these names
   * serve as switch case labels, and reading one does not start initialization of this class.
   */
  public static final int ATTR_A0 = 16;

  /**
   * ATTR_A1 through ATTR_T1 rise by one in letter order, from 18 to 37. ATTR_U1 then jumps to 39,
   * so no ATTR name ending in 1 holds 38.
   */
  public static final int ATTR_A1 = 18;

  /**
   * Shares the value 2 with ATTR_A6 and many other constants; equal values mean that two of these
   * names cannot both appear as case labels in one switch, since Java rejects duplicate case
   * constants.
   */
  public static final int ATTR_A4 = 2;

  /**
   * ATTR_A5, ATTR_D5 and ATTR_H5 all hold 1, while ATTR_C5 and ATTR_G5 hold 0, so names ending in
   * 5 do not follow letter order at this end of the alphabet.
   */
  public static final int ATTR_A5 = 1;

  public static final int ATTR_A6 = 2;

  /**
   * ATTR_A7, ATTR_B7 and ATTR_C7 run 7, 8 and 9, while ATTR_I7, ATTR_M7 and ATTR_O7 all drop back
   * to 0.
   */
  public static final int ATTR_A7 = 7;

  /**
   * ATTR_A8 = 6 starts a run that continues one per letter to ATTR_E8 = 10. ATTR_F8 = 12 and
   * ATTR_G8 = 14 then skip 11 and 13 within that run.
   */
  public static final int ATTR_A8 = 6;

  /**
   * Names ending in 9 count up by one in letter order, from ATTR_LC_a9 = 16 through ATTR_LC_z9 =
   * 41, then ATTR_A9 = 42 up to ATTR_U9 = 62. ATTR_V9 is 65, and the count continues through
   * ATTR_Z9 = 69 and ATTR_LC_aa = 70 to ATTR_LC_ea = 74. That last value is the largest among all
   * the ATTR constants.
   */
  public static final int ATTR_A9 = 42;

  public static final int ATTR_B1 = 19;

  /**
   * Among names ending in 2, ATTR_B2 is 0 and ATTR_C2 through ATTR_G2 run 2 to 6, so 1 is missing
   * from that first group.
   */
  public static final int ATTR_B2 = 0;

  public static final int ATTR_B4 = 3;

  public static final int ATTR_B6 = 3;

  public static final int ATTR_B7 = 8;

  public static final int ATTR_B8 = 7;

  public static final int ATTR_B9 = 43;

  public static final int ATTR_C1 = 20;

  public static final int ATTR_C2 = 2;

  public static final int ATTR_C4 = 4;

  public static final int ATTR_C5 = 0;

  public static final int ATTR_C6 = 4;

  public static final int ATTR_C7 = 9;

  public static final int ATTR_C8 = 8;

  public static final int ATTR_C9 = 44;

  /**
   * ATTR_D0 through ATTR_Z0 count 0 to 22 with no gap, one per letter. ATTR_A0 = 16 belongs
   * instead to the run that starts at ATTR_LC_k0 = 0.
   */
  public static final int ATTR_D0 = 0;

  public static final int ATTR_D1 = 21;

  public static final int ATTR_D2 = 3;

  public static final int ATTR_D4 = 5;

  public static final int ATTR_D5 = 1;

  public static final int ATTR_D6 = 5;

  public static final int ATTR_D8 = 9;

  public static final int ATTR_D9 = 45;

  /**
   * Equal to ATTR_H, ATTR_J2 and several other names; any lookup keyed by value cannot tell these
   * names apart.
   */
  public static final int ATTR_E0 = 1;

  public static final int ATTR_E1 = 22;

  public static final int ATTR_E2 = 4;

  /**
   * ATTR_E4 is 7, not 6: the run ATTR_A4 = 2 to ATTR_D4 = 5 skips 6 and then continues through
   * ATTR_H4 = 10.
   */
  public static final int ATTR_E4 = 7;

  public static final int ATTR_E6 = 6;

  public static final int ATTR_E8 = 10;

  public static final int ATTR_E9 = 46;

  public static final int ATTR_F0 = 2;

  public static final int ATTR_F1 = 23;

  public static final int ATTR_F2 = 5;

  public static final int ATTR_F4 = 8;

  public static final int ATTR_F6 = 7;

  public static final int ATTR_F8 = 12;

  public static final int ATTR_F9 = 47;

  /**
   * ATTR_G through ATTR_Z, the single-letter names, count 0 to 19 with no gap.
   */
  public static final int ATTR_G = 0;

  public static final int ATTR_G0 = 3;

  public static final int ATTR_G1 = 24;

  public static final int ATTR_G2 = 6;

  public static final int ATTR_G4 = 9;

  public static final int ATTR_G5 = 0;

  public static final int ATTR_G6 = 8;

  /**
   * ATTR_G8 is 14, which ATTR_Y8 also holds; the later run ATTR_I8 = 0 and ATTR_K8 = 0, then
   * ATTR_L8 = 1 to ATTR_Z8 = 15, gives 11 and 13 to ATTR_V8 and ATTR_X8.
   */
  public static final int ATTR_G8 = 14;

  public static final int ATTR_G9 = 48;

  public static final int ATTR_H = 1;

  public static final int ATTR_H0 = 4;

  public static final int ATTR_H1 = 25;

  public static final int ATTR_H4 = 10;

  public static final int ATTR_H5 = 1;

  public static final int ATTR_H6 = 9;

  public static final int ATTR_H9 = 49;

  public static final int ATTR_I = 2;

  public static final int ATTR_I0 = 5;

  public static final int ATTR_I1 = 26;

  public static final int ATTR_I2 = 0;

  public static final int ATTR_I5 = 2;

  public static final int ATTR_I6 = 10;

  /**
   * ATTR_I7 is 0. A second run of names ending in 7 starts again at ATTR_S7 = 0 and climbs one per
   * letter to ATTR_Z7 = 7.
   */
  public static final int ATTR_I7 = 0;

  public static final int ATTR_I8 = 0;

  public static final int ATTR_I9 = 50;

  public static final int ATTR_J = 3;

  public static final int ATTR_J0 = 6;

  public static final int ATTR_J1 = 27;

  public static final int ATTR_J2 = 1;

  /**
   * ATTR_J3 through ATTR_P3 run 0 to 6. ATTR_R3 restarts at 0 and runs to ATTR_Z3 = 8, so names
   * ending in 3 repeat the same small values.
   */
  public static final int ATTR_J3 = 0;

  /**
   * ATTR_J4 through ATTR_S4 run 0 to 9, and ATTR_U4 restarts at 0 and climbs to ATTR_Z4 = 5.
   */
  public static final int ATTR_J4 = 0;

  public static final int ATTR_J5 = 3;

  public static final int ATTR_J6 = 11;

  public static final int ATTR_J9 = 51;

  public static final int ATTR_K = 4;

  public static final int ATTR_K0 = 7;

  public static final int ATTR_K1 = 28;

  public static final int ATTR_K3 = 1;

  public static final int ATTR_K4 = 1;

  public static final int ATTR_K5 = 4;

  public static final int ATTR_K6 = 12;

  public static final int ATTR_K8 = 0;

  public static final int ATTR_K9 = 52;

  public static final int ATTR_L = 5;

  public static final int ATTR_L0 = 8;

  public static final int ATTR_L1 = 29;

  public static final int ATTR_L2 = 0;

  public static final int ATTR_L3 = 2;

  public static final int ATTR_L4 = 2;

  public static final int ATTR_L8 = 1;

  public static final int ATTR_L9 = 53;

  public static final int ATTR_M = 6;

  public static final int ATTR_M0 = 9;

  public static final int ATTR_M1 = 30;

  public static final int ATTR_M2 = 1;

  public static final int ATTR_M3 = 3;

  public static final int ATTR_M4 = 3;

  public static final int ATTR_M5 = 0;

  /**
   * ATTR_M6 is 0, which breaks the run ATTR_A6 = 2 to ATTR_K6 = 12. ATTR_N6 then resumes at 3.
   */
  public static final int ATTR_M6 = 0;

  public static final int ATTR_M7 = 0;

  public static final int ATTR_M8 = 2;

  public static final int ATTR_M9 = 54;

  public static final int ATTR_N = 7;

  public static final int ATTR_N0 = 10;

  public static final int ATTR_N1 = 31;

  public static final int ATTR_N2 = 2;

  public static final int ATTR_N3 = 4;

  public static final int ATTR_N4 = 4;

  public static final int ATTR_N5 = 1;

  public static final int ATTR_N6 = 3;

  public static final int ATTR_N8 = 3;

  public static final int ATTR_N9 = 55;

  public static final int ATTR_O = 8;

  public static final int ATTR_O0 = 11;

  public static final int ATTR_O1 = 32;

  public static final int ATTR_O2 = 3;

  public static final int ATTR_O3 = 5;

  public static final int ATTR_O4 = 5;

  public static final int ATTR_O5 = 2;

  public static final int ATTR_O6 = 4;

  public static final int ATTR_O7 = 0;

  public static final int ATTR_O8 = 4;

  public static final int ATTR_O9 = 56;

  public static final int ATTR_P = 9;

  public static final int ATTR_P0 = 12;

  public static final int ATTR_P1 = 33;

  public static final int ATTR_P2 = 4;

  public static final int ATTR_P3 = 6;

  public static final int ATTR_P4 = 6;

  public static final int ATTR_P6 = 7;

  public static final int ATTR_P7 = 1;

  public static final int ATTR_P8 = 5;

  public static final int ATTR_P9 = 57;

  public static final int ATTR_Q = 10;

  public static final int ATTR_Q0 = 13;

  public static final int ATTR_Q1 = 34;

  public static final int ATTR_Q2 = 5;

  public static final int ATTR_Q4 = 7;

  public static final int ATTR_Q6 = 8;

  public static final int ATTR_Q7 = 2;

  public static final int ATTR_Q8 = 6;

  public static final int ATTR_Q9 = 58;

  public static final int ATTR_R = 11;

  public static final int ATTR_R0 = 14;

  public static final int ATTR_R1 = 35;

  public static final int ATTR_R2 = 6;

  /**
   * ATTR_R3 is 0, the start of the second run of names ending in 3.
   */
  public static final int ATTR_R3 = 0;

  public static final int ATTR_R4 = 8;

  public static final int ATTR_R5 = 0;

  public static final int ATTR_R6 = 9;

  public static final int ATTR_R8 = 7;

  public static final int ATTR_R9 = 59;

  public static final int ATTR_S = 12;

  public static final int ATTR_S0 = 15;

  public static final int ATTR_S1 = 36;

  public static final int ATTR_S2 = 7;

  public static final int ATTR_S3 = 1;

  public static final int ATTR_S4 = 9;

  public static final int ATTR_S5 = 1;

  public static final int ATTR_S6 = 10;

  public static final int ATTR_S7 = 0;

  public static final int ATTR_S8 = 8;

  public static final int ATTR_S9 = 60;

  public static final int ATTR_T = 13;

  public static final int ATTR_T0 = 16;

  public static final int ATTR_T1 = 37;

  public static final int ATTR_T2 = 8;

  public static final int ATTR_T3 = 2;

  public static final int ATTR_T5 = 2;

  public static final int ATTR_T6 = 11;

  public static final int ATTR_T7 = 1;

  public static final int ATTR_T8 = 9;

  public static final int ATTR_T9 = 61;

  public static final int ATTR_U = 14;

  public static final int ATTR_U0 = 17;

  public static final int ATTR_U1 = 39;

  public static final int ATTR_U2 = 9;

  public static final int ATTR_U3 = 3;

  public static final int ATTR_U4 = 0;

  public static final int ATTR_U5 = 3;

  /**
   * ATTR_U6 = 16 jumps from ATTR_T6 = 11. Names ending in 6 then run 17, 24 and 27 for ATTR_V6,
   * ATTR_W6 and ATTR_X6.
   */
  public static final int ATTR_U6 = 16;

  public static final int ATTR_U7 = 2;

  public static final int ATTR_U8 = 10;

  public static final int ATTR_U9 = 62;

  public static final int ATTR_V = 15;

  public static final int ATTR_V0 = 18;

  public static final int ATTR_V1 = 40;

  public static final int ATTR_V2 = 10;

  public static final int ATTR_V3 = 4;

  public static final int ATTR_V4 = 1;

  public static final int ATTR_V5 = 4;

  public static final int ATTR_V6 = 17;

  public static final int ATTR_V7 = 3;

  public static final int ATTR_V8 = 11;

  /**
   * ATTR_V9 = 65 leaves 63 and 64 unused within the names ending in 9, though ATTR_U9 is 62.
   */
  public static final int ATTR_V9 = 65;

  public static final int ATTR_W = 16;

  public static final int ATTR_W0 = 19;

  public static final int ATTR_W1 = 41;

  public static final int ATTR_W2 = 11;

  public static final int ATTR_W3 = 5;

  public static final int ATTR_W4 = 2;

  public static final int ATTR_W6 = 24;

  public static final int ATTR_W7 = 4;

  public static final int ATTR_W8 = 12;

  public static final int ATTR_W9 = 66;

  public static final int ATTR_X = 17;

  public static final int ATTR_X0 = 20;

  /**
   * ATTR_X2 = 12 is followed by ATTR_Y2 = 15, so names ending in 2 skip 13 and 14 at this point.
   */
  public static final int ATTR_X2 = 12;

  public static final int ATTR_X3 = 6;

  public static final int ATTR_X4 = 3;

  public static final int ATTR_X6 = 27;

  public static final int ATTR_X7 = 5;

  public static final int ATTR_X8 = 13;

  public static final int ATTR_X9 = 67;

  public static final int ATTR_Y = 18;

  public static final int ATTR_Y0 = 21;

  /**
   * ATTR_Y1 and ATTR_Z1 hold 0 and 1, starting a short run. Names ending in 1 continue at
   * ATTR_LC_e1 = 3, and ATTR_LC_l1 through ATTR_LC_z1 run 3 to 17, which leads into ATTR_A1 = 18.
   */
  public static final int ATTR_Y1 = 0;

  public static final int ATTR_Y2 = 15;

  public static final int ATTR_Y3 = 7;

  public static final int ATTR_Y4 = 4;

  public static final int ATTR_Y7 = 6;

  public static final int ATTR_Y8 = 14;

  public static final int ATTR_Y9 = 68;

  public static final int ATTR_Z = 19;

  public static final int ATTR_Z0 = 22;

  public static final int ATTR_Z1 = 1;

  public static final int ATTR_Z2 = 16;

  public static final int ATTR_Z3 = 8;

  public static final int ATTR_Z4 = 5;

  public static final int ATTR_Z6 = 0;

  public static final int ATTR_Z7 = 7;

  public static final int ATTR_Z8 = 15;

  public static final int ATTR_Z9 = 69;

  /**
   * ATTR_LC_a0 through ATTR_LC_h0 run 20 to 27, separate from the 0-based run that begins at
   * ATTR_LC_k0.
   */
  public static final int ATTR_LC_a0 = 20;

  /**
   * ATTR_LC_a1 is 24, well above its neighbours; ATTR_G1 holds the same value.
   */
  public static final int ATTR_LC_a1 = 24;

  public static final int ATTR_LC_a2 = 2;

  public static final int ATTR_LC_a4 = 9;

  public static final int ATTR_LC_a5 = 6;

  public static final int ATTR_LC_a7 = 1;

  public static final int ATTR_LC_a8 = 8;

  public static final int ATTR_LC_a9 = 16;

  public static final int ATTR_LC_aa = 70;

  public static final int ATTR_LC_b0 = 21;

  public static final int ATTR_LC_b2 = 3;

  public static final int ATTR_LC_b3 = 0;

  public static final int ATTR_LC_b4 = 10;

  public static final int ATTR_LC_b5 = 7;

  public static final int ATTR_LC_b7 = 2;

  public static final int ATTR_LC_b8 = 9;

  public static final int ATTR_LC_b9 = 17;

  public static final int ATTR_LC_ba = 71;

  public static final int ATTR_LC_c0 = 22;

  public static final int ATTR_LC_c2 = 4;

  public static final int ATTR_LC_c4 = 11;

  /**
   * ATTR_LC_c5 = 11 follows ATTR_LC_b5 = 7, skipping 8 to 10; ATTR_LC_d5 = 12 continues from
   * there.
   */
  public static final int ATTR_LC_c5 = 11;

  public static final int ATTR_LC_c7 = 3;

  public static final int ATTR_LC_c8 = 10;

  public static final int ATTR_LC_c9 = 18;

  public static final int ATTR_LC_ca = 72;

  public static final int ATTR_LC_d0 = 23;

  public static final int ATTR_LC_d2 = 5;

  public static final int ATTR_LC_d4 = 12;

  public static final int ATTR_LC_d5 = 12;

  public static final int ATTR_LC_d7 = 4;

  public static final int ATTR_LC_d8 = 11;

  public static final int ATTR_LC_d9 = 19;

  public static final int ATTR_LC_da = 73;

  public static final int ATTR_LC_e0 = 24;

  public static final int ATTR_LC_e1 = 3;

  public static final int ATTR_LC_e2 = 6;

  public static final int ATTR_LC_e3 = 0;

  public static final int ATTR_LC_e4 = 13;

  public static final int ATTR_LC_e7 = 5;

  public static final int ATTR_LC_e8 = 12;

  public static final int ATTR_LC_e9 = 20;

  public static final int ATTR_LC_ea = 74;

  public static final int ATTR_LC_f0 = 25;

  public static final int ATTR_LC_f3 = 1;

  public static final int ATTR_LC_f4 = 14;

  public static final int ATTR_LC_f5 = 0;

  public static final int ATTR_LC_f7 = 6;

  public static final int ATTR_LC_f8 = 13;

  public static final int ATTR_LC_f9 = 21;

  public static final int ATTR_LC_g0 = 26;

  public static final int ATTR_LC_g1 = 0;

  public static final int ATTR_LC_g4 = 15;

  public static final int ATTR_LC_g5 = 1;

  public static final int ATTR_LC_g7 = 7;

  public static final int ATTR_LC_g8 = 14;

  public static final int ATTR_LC_g9 = 22;

  public static final int ATTR_LC_ga = 0;

  public static final int ATTR_LC_h0 = 27;

  public static final int ATTR_LC_h2 = 0;

  public static final int ATTR_LC_h4 = 16;

  public static final int ATTR_LC_h5 = 2;

  public static final int ATTR_LC_h7 = 8;

  public static final int ATTR_LC_h8 = 15;

  public static final int ATTR_LC_h9 = 23;

  public static final int ATTR_LC_ha = 1;

  public static final int ATTR_LC_i2 = 1;

  public static final int ATTR_LC_i4 = 17;

  public static final int ATTR_LC_i5 = 3;

  public static final int ATTR_LC_i7 = 9;

  public static final int ATTR_LC_i8 = 16;

  public static final int ATTR_LC_i9 = 24;

  public static final int ATTR_LC_ia = 2;

  public static final int ATTR_LC_j1 = 0;

  public static final int ATTR_LC_j3 = 0;

  /**
   * ATTR_LC_j4 = 19 follows ATTR_LC_i4 = 17, so 18 is not used by any name ending in 4.
   */
  public static final int ATTR_LC_j4 = 19;

  public static final int ATTR_LC_j5 = 4;

  public static final int ATTR_LC_j8 = 17;

  public static final int ATTR_LC_j9 = 25;

  /**
   * ATTR_LC_k0 = 0 starts a run that climbs one per letter through ATTR_LC_z0 = 15 and ATTR_A0 =
   * 16.
   */
  public static final int ATTR_LC_k0 = 0;

  public static final int ATTR_LC_k1 = 1;

  public static final int ATTR_LC_k2 = 0;

  public static final int ATTR_LC_k3 = 1;

  public static final int ATTR_LC_k4 = 20;

  public static final int ATTR_LC_k5 = 6;

  public static final int ATTR_LC_k8 = 18;

  public static final int ATTR_LC_k9 = 26;

  /**
   * ATTR_LC_l through ATTR_LC_t run 0 to 8, matching the first nine single-letter uppercase values
   * from ATTR_G.
   */
  public static final int ATTR_LC_l = 0;

  public static final int ATTR_LC_l0 = 1;

  public static final int ATTR_LC_l1 = 3;

  public static final int ATTR_LC_l2 = 1;

  public static final int ATTR_LC_l3 = 2;

  public static final int ATTR_LC_l4 = 21;

  public static final int ATTR_LC_l5 = 7;

  public static final int ATTR_LC_l7 = 2;

  public static final int ATTR_LC_l8 = 19;

  public static final int ATTR_LC_l9 = 27;

  public static final int ATTR_LC_m = 1;

  public static final int ATTR_LC_m0 = 2;

  public static final int ATTR_LC_m1 = 4;

  public static final int ATTR_LC_m2 = 2;

  public static final int ATTR_LC_m5 = 8;

  public static final int ATTR_LC_m7 = 3;

  public static final int ATTR_LC_m8 = 20;

  public static final int ATTR_LC_m9 = 28;

  public static final int ATTR_LC_n = 2;

  public static final int ATTR_LC_n0 = 3;

  public static final int ATTR_LC_n1 = 5;

  public static final int ATTR_LC_n4 = 0;

  public static final int ATTR_LC_n5 = 9;

  public static final int ATTR_LC_n7 = 4;

  public static final int ATTR_LC_n8 = 21;

  public static final int ATTR_LC_n9 = 29;

  public static final int ATTR_LC_o = 3;

  public static final int ATTR_LC_o0 = 4;

  public static final int ATTR_LC_o1 = 6;

  public static final int ATTR_LC_o4 = 1;

  public static final int ATTR_LC_o5 = 10;

  public static final int ATTR_LC_o7 = 5;

  public static final int ATTR_LC_o8 = 22;

  public static final int ATTR_LC_o9 = 30;

  public static final int ATTR_LC_p = 4;

  public static final int ATTR_LC_p0 = 5;

  public static final int ATTR_LC_p1 = 7;

  public static final int ATTR_LC_p4 = 2;

  public static final int ATTR_LC_p6 = 0;

  public static final int ATTR_LC_p7 = 6;

  public static final int ATTR_LC_p8 = 23;

  public static final int ATTR_LC_p9 = 31;

  public static final int ATTR_LC_q = 5;

  public static final int ATTR_LC_q0 = 6;

  public static final int ATTR_LC_q1 = 8;

  public static final int ATTR_LC_q4 = 3;

  public static final int ATTR_LC_q8 = 24;

  public static final int ATTR_LC_q9 = 32;

  public static final int ATTR_LC_r = 6;

  public static final int ATTR_LC_r0 = 7;

  public static final int ATTR_LC_r1 = 9;

  public static final int ATTR_LC_r4 = 4;

  public static final int ATTR_LC_r5 = 0;

  public static final int ATTR_LC_r8 = 25;

  public static final int ATTR_LC_r9 = 33;

  public static final int ATTR_LC_s = 7;

  public static final int ATTR_LC_s0 = 8;

  public static final int ATTR_LC_s1 = 10;

  public static final int ATTR_LC_s3 = 3;

  public static final int ATTR_LC_s4 = 5;

  public static final int ATTR_LC_s5 = 1;

  public static final int ATTR_LC_s8 = 26;

  public static final int ATTR_LC_s9 = 34;

  public static final int ATTR_LC_t = 8;

  public static final int ATTR_LC_t0 = 9;

  public static final int ATTR_LC_t1 = 11;

  public static final int ATTR_LC_t3 = 4;

  public static final int ATTR_LC_t5 = 2;

  public static final int ATTR_LC_t6 = 0;

  public static final int ATTR_LC_t7 = 0;

  public static final int ATTR_LC_t9 = 35;

  public static final int ATTR_LC_u0 = 10;

  public static final int ATTR_LC_u1 = 12;

  public static final int ATTR_LC_u3 = 5;

  public static final int ATTR_LC_u4 = 0;

  public static final int ATTR_LC_u5 = 3;

  public static final int ATTR_LC_u7 = 1;

  public static final int ATTR_LC_u8 = 0;

  public static final int ATTR_LC_u9 = 36;

  public static final int ATTR_LC_v0 = 11;

  public static final int ATTR_LC_v1 = 13;

  public static final int ATTR_LC_v4 = 2;

  public static final int ATTR_LC_v7 = 2;

  public static final int ATTR_LC_v8 = 1;

  public static final int ATTR_LC_v9 = 37;

  /**
   * ATTR_LC_w, ATTR_LC_x and ATTR_LC_y restart at 0 and run to 2.
   */
  public static final int ATTR_LC_w = 0;

  public static final int ATTR_LC_w0 = 12;

  public static final int ATTR_LC_w1 = 14;

  public static final int ATTR_LC_w4 = 4;

  public static final int ATTR_LC_w5 = 0;

  public static final int ATTR_LC_w6 = 0;

  public static final int ATTR_LC_w7 = 3;

  public static final int ATTR_LC_w8 = 2;

  public static final int ATTR_LC_w9 = 38;

  public static final int ATTR_LC_x = 1;

  public static final int ATTR_LC_x0 = 13;

  public static final int ATTR_LC_x1 = 15;

  public static final int ATTR_LC_x4 = 7;

  public static final int ATTR_LC_x5 = 1;

  public static final int ATTR_LC_x7 = 4;

  public static final int ATTR_LC_x8 = 3;

  public static final int ATTR_LC_x9 = 39;

  public static final int ATTR_LC_y = 2;

  public static final int ATTR_LC_y0 = 14;

  public static final int ATTR_LC_y1 = 16;

  public static final int ATTR_LC_y6 = 0;

  public static final int ATTR_LC_y7 = 5;

  public static final int ATTR_LC_y8 = 4;

  public static final int ATTR_LC_y9 = 40;

  public static final int ATTR_LC_z0 = 15;

  public static final int ATTR_LC_z1 = 17;

  public static final int ATTR_LC_z4 = 1;

  public static final int ATTR_LC_z5 = 0;

  public static final int ATTR_LC_z6 = 1;

  public static final int ATTR_LC_z7 = 6;

  public static final int ATTR_LC_z8 = 5;

  /**
   * Last of the ATTR constants. Its value 41 sits just below ATTR_A9 = 42 in the count of names
   * ending in 9.
   */
  public static final int ATTR_LC_z9 = 41;

  /**
   * Holds 29 entries in strictly ascending order, as every non-empty array here does. An entry's
   * position is its index, so inserting a smaller value shifts it and each later entry up by one.
   * Any code that reads an entry by a fixed index would then read a different value. Unlike the
   * ATTR_* fields, these arrays are not compile-time constants; they are built in the static
   * initializer when the class is first initialized.
   */
  public static final int[] STYLEABLE_LC_a = {
      2130968678,
      2130968686,
      2130968687,
      2130968994,
      2130968995,
      2130968996,
      2130968997,
      2130968998,
      2130968999,
      2130969046,
      2130969077,
      2130969081,
      2130969123,
      2130969284,
      2130969292,
      2130969302,
      2130969303,
      2130969310,
      2130969341,
      2130969370,
      2130969521,
      2130969842,
      2130970051,
      2130970074,
      2130970075,
      2130970265,
      2130970269,
      2130970441,
      2130970455
  };

  /**
   * A single-entry array. Its one value is also the first entry of STYLEABLE_LC_w2, STYLEABLE_C3
   * and STYLEABLE_i6.
   */
  public static final int[] STYLEABLE_LC_b = {
      16842931
  };

  /**
   * A single-entry array whose value also appears in STYLEABLE_LC_d1, STYLEABLE_LC_r2,
   * STYLEABLE_LC_s2, STYLEABLE_LC_u2, STYLEABLE_J8 and STYLEABLE_ka.
   */
  public static final int[] STYLEABLE_LC_c = {
      16843071
  };

  /**
   * Has length zero, so a loop over it runs no times and reading any index throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] STYLEABLE_LC_d = {
  };

  /**
   * Five of its six entries also appear in STYLEABLE_LC_a; only 2130968869 is absent from that
   * array.
   */
  public static final int[] STYLEABLE_LC_e = {
      2130968678,
      2130968686,
      2130968869,
      2130969284,
      2130970269,
      2130970455
  };

  public static final int[] STYLEABLE_LC_f = {
      2130969159,
      2130969349
  };

  /**
   * Holds eight entries, the first being the only small value; STYLEABLE_N7 and STYLEABLE_ra also
   * contain 16842994.
   */
  public static final int[] STYLEABLE_LC_g = {
      16842994,
      2130968762,
      2130968765,
      2130969508,
      2130969509,
      2130969838,
      2130970176,
      2130970196
  };

  /**
   * Holds the same six values in the same order as STYLEABLE_F7. Each initializer creates its own
   * array, so the two are distinct objects: == between them is false, while Arrays.equals is true.
   */
  public static final int[] STYLEABLE_LC_h = {
      16843036,
      16843156,
      16843157,
      16843158,
      16843532,
      16843533
  };

  /**
   * Holds two entries; its second value is the sole entry of STYLEABLE_G7 and the first entry of
   * STYLEABLE_LC_j.
   */
  public static final int[] STYLEABLE_LC_i = {
      16842960,
      16843161
  };

  public static final int[] STYLEABLE_LC_j = {
      16843161,
      16843849,
      16843850,
      16843851
  };

  /**
   * Its 2130969123 recurs in STYLEABLE_LC_a, STYLEABLE_LC_j0, STYLEABLE_A2, STYLEABLE_K2,
   * STYLEABLE_Q3, STYLEABLE_g6, STYLEABLE_i6, STYLEABLE_x6 and STYLEABLE_s7, and it is the sole
   * entry of STYLEABLE_LC_z2.
   */
  public static final int[] STYLEABLE_LC_k = {
      16842964,
      16843919,
      16844096,
      2130969123,
      2130969160,
      2130969495,
      2130969496,
      2130969497,
      2130970253
  };

  public static final int[] STYLEABLE_LC_u = {
      2130970244,
      2130970245,
      2130970249,
      2130970250
  };

  public static final int[] STYLEABLE_LC_v = {
      2130969488,
      2130969489,
      2130969490
  };

  /**
   * Has length zero, like STYLEABLE_LC_d. A loop over it runs no times, and reading any index
   * throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] STYLEABLE_LC_z = {
  };

  public static final int[] STYLEABLE_A = {
      16843033,
      2130970224,
      2130970438,
      2130970439
  };

  public static final int[] STYLEABLE_B = {
      16843074,
      2130970431,
      2130970432,
      2130970433
  };

  public static final int[] STYLEABLE_C = {
      16842804,
      16843117,
      16843118,
      16843119,
      16843120,
      16843666,
      16843667
  };

  /**
   * Holds 22 entries; the last four entries of STYLEABLE_t8 all appear here as well, though with
   * other values between them.
   */
  public static final int[] STYLEABLE_D = {
      16842804,
      2130968667,
      2130968668,
      2130968669,
      2130968670,
      2130968671,
      2130969101,
      2130969102,
      2130969103,
      2130969104,
      2130969106,
      2130969107,
      2130969108,
      2130969109,
      2130969129,
      2130969205,
      2130969244,
      2130969254,
      2130969404,
      2130969499,
      2130970331,
      2130970401
  };

  /**
   * At 127 entries, the longest array in the class. Its last ten entries, 2130970549 to
   * 2130970558, are consecutive.
   */
  public static final int[] STYLEABLE_E = {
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
      2130968622,
      2130968623,
      2130968624,
      2130968625,
      2130968665,
      2130968734,
      2130968754,
      2130968755,
      2130968756,
      2130968757,
      2130968758,
      2130968768,
      2130968769,
      2130968809,
      2130968820,
      2130968888,
      2130968889,
      2130968890,
      2130968894,
      2130968895,
      2130968896,
      2130968897,
      2130968923,
      2130968925,
      2130968947,
      2130969010,
      2130969068,
      2130969073,
      2130969074,
      2130969086,
      2130969091,
      2130969114,
      2130969115,
      2130969119,
      2130969120,
      2130969122,
      2130969302,
      2130969330,
      2130969504,
      2130969505,
      2130969506,
      2130969507,
      2130969510,
      2130969511,
      2130969512,
      2130969513,
      2130969514,
      2130969515,
      2130969516,
      2130969517,
      2130969518,
      2130969903,
      2130969904,
      2130969905,
      2130970050,
      2130970052,
      2130970082,
      2130970084,
      2130970085,
      2130970086,
      2130970132,
      2130970138,
      2130970140,
      2130970141,
      2130970208,
      2130970209,
      2130970286,
      2130970366,
      2130970368,
      2130970369,
      2130970370,
      2130970372,
      2130970373,
      2130970374,
      2130970375,
      2130970389,
      2130970390,
      2130970458,
      2130970459,
      2130970462,
      2130970463,
      2130970526,
      2130970549,
      2130970550,
      2130970551,
      2130970552,
      2130970553,
      2130970554,
      2130970555,
      2130970556,
      2130970557,
      2130970558
  };

  /**
   * Holds 28 entries, with no small values; entries 2130968690 through 2130968707 form a
   * near-consecutive block with only 2130968696 absent.
   */
  public static final int[] STYLEABLE_F = {
      2130968663,
      2130968679,
      2130968690,
      2130968691,
      2130968692,
      2130968693,
      2130968694,
      2130968695,
      2130968697,
      2130968698,
      2130968699,
      2130968700,
      2130968701,
      2130968702,
      2130968703,
      2130968704,
      2130968705,
      2130968706,
      2130968707,
      2130969307,
      2130969308,
      2130969403,
      2130969611,
      2130969617,
      2130969853,
      2130969856,
      2130970524,
      2130970525
  };

  public static final int[] STYLEABLE_LC_i0 = {
      16843065,
      2130969289,
      2130969340,
      2130969343,
      2130969348,
      2130969774,
      2130970164,
      2130970166,
      2130970472,
      2130970475,
      2130970490,
      2130970536,
      2130970542,
      2130970544,
      2130970545,
      2130970546
  };

  public static final int[] STYLEABLE_LC_j0 = {
      2130968620,
      2130968688,
      2130969123,
      2130969187,
      2130969188,
      2130969189,
      2130969190,
      2130969191,
      2130969192,
      2130969193,
      2130969293,
      2130969623,
      2130969841,
      2130969895,
      2130969897,
      2130969898,
      2130970096
  };

  public static final int[] STYLEABLE_B0 = {
      16843072,
      2130968967,
      2130969363,
      2130970150,
      2130970158
  };

  /**
   * Holds 25 entries. Its run 2130968716 to 2130968726 skips 2130968722, and that skipped value is
   * the sole entry of STYLEABLE_v6.
   */
  public static final int[] STYLEABLE_C0 = {
      16843039,
      16843040,
      16843840,
      2130968688,
      2130968716,
      2130968717,
      2130968718,
      2130968719,
      2130968720,
      2130968721,
      2130968723,
      2130968724,
      2130968725,
      2130968726,
      2130969266,
      2130969544,
      2130969545,
      2130969546,
      2130969895,
      2130969897,
      2130969898,
      2130969902,
      2130970150,
      2130970158,
      2130970163
  };

  public static final int[] STYLEABLE_LC_b1 = {
      2130968631
  };

  public static final int[] STYLEABLE_LC_c1 = {
      2130970081,
      2130970161
  };

  public static final int[] STYLEABLE_LC_d1 = {
      16843071,
      16843072,
      2130968784,
      2130968785,
      2130968786,
      2130968788,
      2130968789,
      2130968790,
      2130969001,
      2130969002,
      2130969004,
      2130969005,
      2130969007
  };

  /**
   * Holds eleven consecutive values, 2130968792 to 2130968802, with no gap.
   */
  public static final int[] STYLEABLE_LC_f1 = {
      2130968792,
      2130968793,
      2130968794,
      2130968795,
      2130968796,
      2130968797,
      2130968798,
      2130968799,
      2130968800,
      2130968801,
      2130968802
  };

  public static final int[] STYLEABLE_LC_h1 = {
      16843016,
      2130968806,
      2130968807,
      2130968808
  };

  /**
   * Holds 42 entries: seven small values, then the larger ones.
   */
  public static final int[] STYLEABLE_LC_i1 = {
      16842804,
      16842901,
      16842904,
      16842923,
      16843039,
      16843087,
      16843237,
      2130968812,
      2130968813,
      2130968817,
      2130968818,
      2130968821,
      2130968822,
      2130968823,
      2130968825,
      2130968826,
      2130968827,
      2130968828,
      2130968829,
      2130968830,
      2130968831,
      2130968836,
      2130968837,
      2130968838,
      2130968840,
      2130968862,
      2130968863,
      2130968864,
      2130968865,
      2130968866,
      2130968867,
      2130968868,
      2130969145,
      2130969290,
      2130969311,
      2130969317,
      2130970107,
      2130970150,
      2130970158,
      2130970172,
      2130970391,
      2130970406
  };

  public static final int[] STYLEABLE_X1 = {
      2130968811,
      2130968832,
      2130968833,
      2130968834,
      2130970142,
      2130970197,
      2130970199
  };

  public static final int[] STYLEABLE_LC_f2 = {
      2130969339,
      2130969342,
      2130969344,
      2130969346,
      2130969347
  };

  public static final int[] STYLEABLE_LC_g2 = {
      2130968858,
      2130968861
  };

  public static final int[] STYLEABLE_LC_j2 = {
      2130968859,
      2130969585,
      2130970143
  };

  /**
   * Holds 30 entries, beginning with five consecutive values, 2130968874 to 2130968878.
   */
  public static final int[] STYLEABLE_LC_n2 = {
      2130968874,
      2130968875,
      2130968876,
      2130968877,
      2130968878,
      2130969008,
      2130969167,
      2130969168,
      2130969169,
      2130969170,
      2130969171,
      2130969172,
      2130969173,
      2130969174,
      2130969175,
      2130969176,
      2130969177,
      2130969186,
      2130969256,
      2130969616,
      2130970120,
      2130970122,
      2130970254,
      2130970265,
      2130970441,
      2130970443,
      2130970444,
      2130970451,
      2130970454,
      2130970457
  };

  public static final int[] STYLEABLE_LC_o2 = {
      2130969418,
      2130969419
  };

  public static final int[] STYLEABLE_LC_p2 = {
      16843173,
      16843551,
      16844359,
      2130968632,
      2130969396
  };

  public static final int[] STYLEABLE_LC_q2 = {
      16843015,
      2130968759,
      2130968770,
      2130968771
  };

  /**
   * Holds 124 entries and overlaps heavily with STYLEABLE_LC_s2, STYLEABLE_LC_u2 and STYLEABLE_A3.
   * All four carry most of the block 2130969420 to 2130969465, and here that block is complete.
   */
  public static final int[] STYLEABLE_LC_r2 = {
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
      2130968637,
      2130968640,
      2130968711,
      2130968712,
      2130968713,
      2130968804,
      2130968972,
      2130968973,
      2130969100,
      2130969224,
      2130969225,
      2130969226,
      2130969227,
      2130969228,
      2130969229,
      2130969230,
      2130969231,
      2130969232,
      2130969233,
      2130969234,
      2130969235,
      2130969236,
      2130969238,
      2130969239,
      2130969240,
      2130969241,
      2130969242,
      2130969279,
      2130969420,
      2130969421,
      2130969422,
      2130969423,
      2130969424,
      2130969425,
      2130969426,
      2130969427,
      2130969428,
      2130969429,
      2130969430,
      2130969431,
      2130969432,
      2130969433,
      2130969434,
      2130969435,
      2130969436,
      2130969437,
      2130969438,
      2130969439,
      2130969440,
      2130969441,
      2130969442,
      2130969443,
      2130969444,
      2130969445,
      2130969446,
      2130969447,
      2130969448,
      2130969449,
      2130969450,
      2130969451,
      2130969452,
      2130969453,
      2130969454,
      2130969455,
      2130969456,
      2130969457,
      2130969458,
      2130969459,
      2130969460,
      2130969461,
      2130969462,
      2130969463,
      2130969464,
      2130969465,
      2130969467,
      2130969468,
      2130969472,
      2130969473,
      2130969474,
      2130969475,
      2130969476,
      2130969477,
      2130969478,
      2130969481,
      2130969492,
      2130969825,
      2130969832,
      2130969961,
      2130970037,
      2130970048,
      2130970076,
      2130970077,
      2130970078,
      2130970493,
      2130970495,
      2130970497,
      2130970531
  };

  /**
   * Holds 115 entries. It also carries the full block 2130969420 to 2130969465, and it ends with
   * 2130969486 and 2130969492.
   */
  public static final int[] STYLEABLE_LC_s2 = {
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
      2130968711,
      2130968712,
      2130968713,
      2130968804,
      2130968844,
      2130968845,
      2130968846,
      2130968847,
      2130968848,
      2130968969,
      2130968972,
      2130968973,
      2130969224,
      2130969225,
      2130969226,
      2130969227,
      2130969228,
      2130969229,
      2130969230,
      2130969231,
      2130969232,
      2130969233,
      2130969234,
      2130969235,
      2130969236,
      2130969238,
      2130969239,
      2130969240,
      2130969241,
      2130969242,
      2130969279,
      2130969411,
      2130969420,
      2130969421,
      2130969422,
      2130969423,
      2130969424,
      2130969425,
      2130969426,
      2130969427,
      2130969428,
      2130969429,
      2130969430,
      2130969431,
      2130969432,
      2130969433,
      2130969434,
      2130969435,
      2130969436,
      2130969437,
      2130969438,
      2130969439,
      2130969440,
      2130969441,
      2130969442,
      2130969443,
      2130969444,
      2130969445,
      2130969446,
      2130969447,
      2130969448,
      2130969449,
      2130969450,
      2130969451,
      2130969452,
      2130969453,
      2130969454,
      2130969455,
      2130969456,
      2130969457,
      2130969458,
      2130969459,
      2130969460,
      2130969461,
      2130969462,
      2130969463,
      2130969464,
      2130969465,
      2130969467,
      2130969468,
      2130969472,
      2130969473,
      2130969474,
      2130969475,
      2130969476,
      2130969477,
      2130969478,
      2130969481,
      2130969486,
      2130969492
  };

  public static final int[] STYLEABLE_LC_t2 = {
      2130968992,
      2130970043
  };

  /**
   * Holds 123 entries. It has the same block as STYLEABLE_LC_r2 but skips 2130969438 and
   * 2130969461, so the positions of its later entries differ from those in STYLEABLE_LC_r2.
   */
  public static final int[] STYLEABLE_LC_u2 = {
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
      2130968637,
      2130968640,
      2130968711,
      2130968712,
      2130968713,
      2130968804,
      2130968968,
      2130968972,
      2130968973,
      2130969067,
      2130969100,
      2130969224,
      2130969225,
      2130969226,
      2130969227,
      2130969228,
      2130969229,
      2130969230,
      2130969231,
      2130969232,
      2130969233,
      2130969234,
      2130969235,
      2130969236,
      2130969238,
      2130969239,
      2130969240,
      2130969241,
      2130969242,
      2130969279,
      2130969420,
      2130969421,
      2130969422,
      2130969423,
      2130969424,
      2130969425,
      2130969426,
      2130969427,
      2130969428,
      2130969429,
      2130969430,
      2130969431,
      2130969432,
      2130969433,
      2130969434,
      2130969435,
      2130969436,
      2130969437,
      2130969439,
      2130969440,
      2130969441,
      2130969442,
      2130969443,
      2130969444,
      2130969445,
      2130969446,
      2130969447,
      2130969448,
      2130969449,
      2130969450,
      2130969451,
      2130969452,
      2130969453,
      2130969454,
      2130969455,
      2130969456,
      2130969457,
      2130969458,
      2130969459,
      2130969460,
      2130969462,
      2130969463,
      2130969464,
      2130969465,
      2130969467,
      2130969468,
      2130969472,
      2130969473,
      2130969474,
      2130969475,
      2130969476,
      2130969477,
      2130969478,
      2130969481,
      2130969492,
      2130969825,
      2130969832,
      2130969961,
      2130970037,
      2130970048,
      2130970078,
      2130970242,
      2130970495,
      2130970497
  };

  public static final int[] STYLEABLE_LC_v2 = {
      2130969395,
      2130970252
  };

  public static final int[] STYLEABLE_LC_w2 = {
      16842931,
      2130969415,
      2130969416,
      2130969417,
      2130969466,
      2130969479,
      2130969480
  };

  public static final int[] STYLEABLE_LC_x2 = {
      2130968662,
      2130969040,
      2130969041,
      2130969042,
      2130969043,
      2130969044,
      2130969045,
      2130969047,
      2130969048,
      2130969049,
      2130969771
  };

  public static final int[] STYLEABLE_LC_y2 = {
      2130968654,
      2130968655,
      2130968708,
      2130968887,
      2130969105,
      2130969265,
      2130970207,
      2130970412
  };

  /**
   * A single-entry array holding 2130969123, a value shared by ten other arrays.
   */
  public static final int[] STYLEABLE_LC_z2 = {
      2130969123
  };

  public static final int[] STYLEABLE_A2 = {
      2130968873,
      2130969123,
      2130969179,
      2130969180,
      2130969290,
      2130970172,
      2130970186
  };

  public static final int[] STYLEABLE_H2 = {
      2130968714,
      2130968715
  };

  public static final int[] STYLEABLE_K2 = {
      16842766,
      2130968688,
      2130968689,
      2130968733,
      2130969123,
      2130969145,
      2130969194,
      2130969195,
      2130969290,
      2130969309,
      2130969614,
      2130970071,
      2130970107,
      2130970150,
      2130970158,
      2130970172,
      2130970516
  };

  /**
   * A single-entry array whose value is the first entry of STYLEABLE_H2.
   */
  public static final int[] STYLEABLE_LC_a3 = {
      2130968714
  };

  /**
   * A single-entry array. 2130968688 also appears in STYLEABLE_LC_j0, STYLEABLE_C0, STYLEABLE_K2,
   * STYLEABLE_G3, STYLEABLE_Q3, STYLEABLE_P5, STYLEABLE_g6, STYLEABLE_x6, STYLEABLE_L6,
   * STYLEABLE_k7, STYLEABLE_s7, STYLEABLE_ka, STYLEABLE_pa and STYLEABLE_LC_y4.
   */
  public static final int[] STYLEABLE_LC_c3 = {
      2130968688
  };

  public static final int[] STYLEABLE_LC_d3 = {
      2130969304,
      2130969500
  };

  /**
   * Holds eight consecutive values, 2130969245 to 2130969252.
   */
  public static final int[] STYLEABLE_LC_g3 = {
      2130969245,
      2130969246,
      2130969247,
      2130969248,
      2130969249,
      2130969250,
      2130969251,
      2130969252
  };

  public static final int[] STYLEABLE_LC_h3 = {
      16844082,
      16844083,
      16844095,
      16844143,
      16844144,
      2130969243,
      2130969253,
      2130969254,
      2130969255,
      2130970504
  };

  public static final int[] STYLEABLE_LC_i3 = {
      16843017,
      16843264,
      2130969258
  };

  public static final int[] STYLEABLE_LC_m3 = {
      16842755,
      16842960,
      16842961
  };

  /**
   * Both of its entries are also in STYLEABLE_LC_m3, which adds 16842960 between them.
   */
  public static final int[] STYLEABLE_LC_n3 = {
      16842755,
      16842961
  };

  public static final int[] STYLEABLE_LC_o3 = {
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
      16844051
  };

  public static final int[] STYLEABLE_LC_p3 = {
      16843173,
      16844052
  };

  public static final int[] STYLEABLE_LC_q3 = {
      2130968634,
      2130968728,
      2130968752,
      2130969009,
      2130969031,
      2130969331,
      2130969332,
      2130969333,
      2130969335,
      2130969893,
      2130970109,
      2130970110,
      2130970115,
      2130970535
  };

  public static final int[] STYLEABLE_LC_r3 = {
      2130969544,
      2130969545,
      2130969546,
      2130969895,
      2130969897,
      2130969898,
      2130969900,
      2130969902
  };

  public static final int[] STYLEABLE_LC_v3 = {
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
      2130969039,
      2130969262,
      2130969825,
      2130969833,
      2130970493,
      2130970495,
      2130970497
  };

  /**
   * Holds 21 entries, as STYLEABLE_LC_y3 does. The two differ by one value each: this one has
   * 2130970543 but not 2130970537, and the other has the reverse. Index 16 therefore holds
   * different values in the two arrays.
   */
  public static final int[] STYLEABLE_LC_w3 = {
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
      2130969039,
      2130969262,
      2130969825,
      2130969833,
      2130970495,
      2130970497,
      2130970538,
      2130970539,
      2130970540,
      2130970541,
      2130970543
  };

  public static final int[] STYLEABLE_LC_x3 = {
      2130969039,
      2130969100,
      2130969262,
      2130969393,
      2130969833,
      2130969961,
      2130970031,
      2130970032,
      2130970033,
      2130970034,
      2130970200,
      2130970495
  };

  public static final int[] STYLEABLE_LC_y3 = {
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
      2130969039,
      2130969262,
      2130969825,
      2130969833,
      2130970495,
      2130970497,
      2130970537,
      2130970538,
      2130970539,
      2130970540,
      2130970541
  };

  public static final int[] STYLEABLE_LC_z3 = {
      2130969262,
      2130969833,
      2130969834,
      2130969835,
      2130969857,
      2130969859,
      2130969860,
      2130970499,
      2130970500,
      2130970501,
      2130970528,
      2130970529,
      2130970530
  };

  /**
   * Holds 76 entries. Like STYLEABLE_LC_r2 it carries the block 2130969420 to 2130969465, but it
   * skips 2130969454.
   */
  public static final int[] STYLEABLE_A3 = {
      16842948,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843701,
      16843702,
      2130968711,
      2130968712,
      2130968713,
      2130968804,
      2130968972,
      2130968973,
      2130969279,
      2130969420,
      2130969421,
      2130969422,
      2130969423,
      2130969424,
      2130969425,
      2130969426,
      2130969427,
      2130969428,
      2130969429,
      2130969430,
      2130969431,
      2130969432,
      2130969433,
      2130969434,
      2130969435,
      2130969436,
      2130969437,
      2130969438,
      2130969439,
      2130969440,
      2130969441,
      2130969442,
      2130969443,
      2130969444,
      2130969445,
      2130969446,
      2130969447,
      2130969448,
      2130969449,
      2130969450,
      2130969451,
      2130969452,
      2130969453,
      2130969455,
      2130969456,
      2130969457,
      2130969458,
      2130969459,
      2130969460,
      2130969461,
      2130969462,
      2130969463,
      2130969464,
      2130969465,
      2130969467,
      2130969468,
      2130969472,
      2130969473,
      2130969474,
      2130969475,
      2130969476,
      2130969477,
      2130969478,
      2130969481,
      2130969492,
      2130969613,
      2130969619,
      2130969773,
      2130969777
  };

  public static final int[] STYLEABLE_B3 = {
      16842927,
      16842948,
      16843046,
      16843047,
      16843048,
      2130969081,
      2130969089,
      2130969621,
      2130970170
  };

  public static final int[] STYLEABLE_C3 = {
      16842931,
      16842996,
      16842997,
      16843137
  };

  public static final int[] STYLEABLE_D3 = {
      2130969338,
      2130969345,
      2130970489
  };

  public static final int[] STYLEABLE_E3 = {
      16843436,
      16843437
  };

  public static final int[] STYLEABLE_F3 = {
      2130968975,
      2130968976,
      2130968991,
      2130969343,
      2130969347
  };

  public static final int[] STYLEABLE_G3 = {
      2130968680,
      2130968681,
      2130968682,
      2130968683,
      2130968688
  };

  /**
   * Holds six consecutive values, 2130969554 to 2130969559.
   */
  public static final int[] STYLEABLE_H3 = {
      2130969554,
      2130969555,
      2130969556,
      2130969557,
      2130969558,
      2130969559
  };

  public static final int[] STYLEABLE_I3 = {
      16843296,
      16843916,
      2130969113,
      2130970192,
      2130970193,
      2130970194,
      2130970195
  };

  public static final int[] STYLEABLE_Q3 = {
      16842964,
      16843191,
      16843192,
      16843193,
      16843194,
      16843237,
      2130968688,
      2130968689,
      2130969019,
      2130969123,
      2130969310,
      2130969312,
      2130969314,
      2130969315,
      2130969318,
      2130969319,
      2130970107,
      2130970150,
      2130970158,
      2130970257,
      2130970258,
      2130970456
  };

  /**
   * Shares five of its six entries with STYLEABLE_LC_t4; only 2130968767 is missing from that
   * array.
   */
  public static final int[] STYLEABLE_LC_m4 = {
      16842766,
      16843027,
      2130968767,
      2130969351,
      2130970150,
      2130970158
  };

  public static final int[] STYLEABLE_LC_t4 = {
      16842766,
      16843027,
      2130968810,
      2130969351,
      2130970142,
      2130970150,
      2130970158,
      2130970199
  };

  public static final int[] STYLEABLE_LC_y4 = {
      16843277,
      2130968688,
      2130969053,
      2130969054,
      2130969055,
      2130969056,
      2130969848,
      2130970083,
      2130970566,
      2130970567,
      2130970568
  };

  public static final int[] STYLEABLE_I4 = {
      16843191,
      16843192,
      16843193,
      16843194,
      2130969360,
      2130969374,
      2130969375,
      2130969382,
      2130969383,
      2130969388
  };

  public static final int[] STYLEABLE_T4 = {
      16843237,
      2130968787,
      2130968812,
      2130968814,
      2130968815,
      2130968816,
      2130968817,
      2130970107,
      2130970150,
      2130970158,
      2130970246,
      2130970257,
      2130970258
  };

  public static final int[] STYLEABLE_LC_e5 = {
      16843015,
      2130968759,
      2130968761,
      2130968763,
      2130968764,
      2130968770,
      2130968803,
      2130968819,
      2130969149,
      2130969156,
      2130970518
  };

  public static final int[] STYLEABLE_LC_p5 = {
      2130970247,
      2130970248
  };

  public static final int[] STYLEABLE_LC_q5 = {
      2130969082,
      2130969087,
      2130969088,
      2130969090,
      2130969405
  };

  public static final int[] STYLEABLE_LC_v5 = {
      2130968770,
      2130970518
  };

  public static final int[] STYLEABLE_LC_y5 = {
      2130970150,
      2130970158
  };

  public static final int[] STYLEABLE_B5 = {
      2130969052,
      2130970256
  };

  /**
   * Holds two consecutive runs: 2130970416 to 2130970419, then 2130970477 to 2130970479.
   */
  public static final int[] STYLEABLE_E5 = {
      2130970416,
      2130970417,
      2130970418,
      2130970419,
      2130970477,
      2130970478,
      2130970479
  };

  public static final int[] STYLEABLE_F5 = {
      16843958,
      16844144,
      16844159,
      2130969254,
      2130969499
  };

  /**
   * Its last two entries are also the last two of STYLEABLE_F5; only its first value, 16842804, is
   * not in that array.
   */
  public static final int[] STYLEABLE_L5 = {
      16842804,
      16844159,
      2130969499
  };

  public static final int[] STYLEABLE_P5 = {
      2130968688,
      2130968860,
      2130969394
  };

  public static final int[] STYLEABLE_Q5 = {
      2130969522,
      2130969524,
      2130969841,
      2130970266,
      2130970442
  };

  public static final int[] STYLEABLE_W5 = {
      16842766,
      16842960,
      16843156,
      16843230,
      16843231,
      16843232
  };

  /**
   * Holds 23 entries and contains five of the six values in STYLEABLE_W5; 16843232 is absent here.
   */
  public static final int[] STYLEABLE_X5 = {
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
      2130968633,
      2130968993,
      2130969318,
      2130969319,
      2130969854,
      2130970165,
      2130970465
  };

  public static final int[] STYLEABLE_Y5 = {
      16842926,
      16843052,
      16843053,
      16843054,
      16843055,
      16843056,
      16843057,
      2130970070,
      2130970259
  };

  /**
   * Holds six consecutive values, 2130969779 to 2130969784.
   */
  public static final int[] STYLEABLE_Z5 = {
      2130969779,
      2130969780,
      2130969781,
      2130969782,
      2130969783,
      2130969784
  };

  public static final int[] STYLEABLE_a6 = {
      2130968637,
      2130968640,
      2130969100,
      2130969824,
      2130969832,
      2130969961,
      2130970076,
      2130970077,
      2130970078,
      2130970495
  };

  public static final int[] STYLEABLE_b6 = {
      2130969858,
      2130969861
  };

  public static final int[] STYLEABLE_c6 = {
      2130968646,
      2130969036,
      2130969411,
      2130969785,
      2130969825,
      2130970173
  };

  public static final int[] STYLEABLE_d6 = {
      2130969057,
      2130969412
  };

  public static final int[] STYLEABLE_e6 = {
      2130970328,
      2130970329,
      2130970330
  };

  public static final int[] STYLEABLE_f6 = {
      16843093,
      16843097,
      16843173,
      2130969161,
      2130969164,
      2130969178,
      2130969543,
      2130970150
  };

  public static final int[] STYLEABLE_g6 = {
      2130968614,
      2130968688,
      2130969123,
      2130969305,
      2130969306,
      2130969313,
      2130969358,
      2130969359,
      2130969361,
      2130969364,
      2130969366,
      2130969367,
      2130969371,
      2130969372,
      2130969373,
      2130969385,
      2130969386,
      2130969387,
      2130969388,
      2130969398,
      2130969399,
      2130969402,
      2130969620,
      2130969622
  };

  public static final int[] STYLEABLE_h6 = {
      2130968872,
      2130969000,
      2130969160,
      2130969163,
      2130969165,
      2130969166,
      2130969282,
      2130969283,
      2130969369,
      2130969381,
      2130969624,
      2130969895,
      2130969900,
      2130969902,
      2130970123,
      2130970150,
      2130970158
  };

  /**
   * Holds 38 entries, ending with 2130970150, 2130970158, 2130970241, four consecutive values from
   * 2130970260, and 2130970466.
   */
  public static final int[] STYLEABLE_i6 = {
      16842931,
      16842964,
      16842973,
      16843039,
      2130968736,
      2130969087,
      2130969088,
      2130969111,
      2130969123,
      2130969142,
      2130969282,
      2130969359,
      2130969362,
      2130969365,
      2130969366,
      2130969367,
      2130969368,
      2130969373,
      2130969374,
      2130969375,
      2130969376,
      2130969377,
      2130969378,
      2130969379,
      2130969380,
      2130969384,
      2130969386,
      2130969388,
      2130969389,
      2130969622,
      2130970150,
      2130970158,
      2130970241,
      2130970260,
      2130970261,
      2130970262,
      2130970263,
      2130970466
  };

  public static final int[] STYLEABLE_j6 = {
      2130968857,
      2130970327
  };

  public static final int[] STYLEABLE_k6 = {
      2130968664,
      2130969097,
      2130969098,
      2130969099,
      2130969498,
      2130969608,
      2130969618,
      2130969837,
      2130969846,
      2130969863,
      2130970108,
      2130970219,
      2130970220,
      2130970221,
      2130970222,
      2130970223,
      2130970467,
      2130970468,
      2130970469
  };

  public static final int[] STYLEABLE_l6 = {
      16843126,
      16843465,
      2130969892
  };

  public static final int[] STYLEABLE_m6 = {
      2130970243
  };

  public static final int[] STYLEABLE_n6 = {
      16842972,
      16843551,
      2130969454,
      2130969825,
      2130970531
  };

  /**
   * A single-entry array whose value also sits in the middle of STYLEABLE_LC_j2.
   */
  public static final int[] STYLEABLE_o6 = {
      2130969585
  };

  public static final int[] STYLEABLE_q6 = {
      2130969775,
      2130970523
  };

  public static final int[] STYLEABLE_r6 = {
      2130969894,
      2130969901
  };

  public static final int[] STYLEABLE_s6 = {
      16842948,
      16842987,
      16842993,
      2130969196,
      2130969197,
      2130969198,
      2130969199,
      2130969200,
      2130969413,
      2130970103,
      2130970206,
      2130970232
  };

  public static final int[] STYLEABLE_u6 = {
      2130969352
  };

  /**
   * A single-entry array holding 2130968722, the one value that STYLEABLE_C0 skips in its run of
   * nearby values.
   */
  public static final int[] STYLEABLE_v6 = {
      2130968722
  };

  public static final int[] STYLEABLE_x6 = {
      16842804,
      16843087,
      16843088,
      2130968688,
      2130969058,
      2130969060,
      2130969123,
      2130969257,
      2130969291,
      2130969841,
      2130970257,
      2130970258,
      2130970440
  };

  public static final int[] STYLEABLE_L6 = {
      16842804,
      16842970,
      16843039,
      16843087,
      16843088,
      16843296,
      16843364,
      2130968638,
      2130968639,
      2130968666,
      2130968677,
      2130968688,
      2130968862,
      2130968966,
      2130969059,
      2130969267,
      2130969282,
      2130969291,
      2130969320,
      2130969410,
      2130970079,
      2130970080,
      2130970129,
      2130970130,
      2130970131,
      2130970264,
      2130970275,
      2130970517,
      2130970532
  };

  /**
   * Holds ten values from 2130969014 to 2130969024, skipping 2130969019, which STYLEABLE_Q3 holds
   * instead.
   */
  public static final int[] STYLEABLE_Y6 = {
      2130969014,
      2130969015,
      2130969016,
      2130969017,
      2130969018,
      2130969020,
      2130969021,
      2130969022,
      2130969023,
      2130969024
  };

  /**
   * Holds 2130969001 to 2130969007 consecutively; STYLEABLE_LC_d1 holds five of these seven,
   * missing 2130969003 and 2130969006.
   */
  public static final int[] STYLEABLE_j7 = {
      2130969001,
      2130969002,
      2130969003,
      2130969004,
      2130969005,
      2130969006,
      2130969007,
      2130970150,
      2130970158,
      2130970257,
      2130970258
  };

  public static final int[] STYLEABLE_k7 = {
      16843039,
      16843040,
      16843840,
      2130968688,
      2130968716,
      2130969013,
      2130970150,
      2130970158
  };

  /**
   * Holds 39 entries, ending with ten consecutive values, 2130970480 to 2130970489.
   */
  public static final int[] STYLEABLE_q7 = {
      16842766,
      16842788,
      16842948,
      16843078,
      16843486,
      16843487,
      2130969280,
      2130969281,
      2130969397,
      2130969400,
      2130969776,
      2130970413,
      2130970414,
      2130970415,
      2130970420,
      2130970421,
      2130970422,
      2130970426,
      2130970427,
      2130970428,
      2130970429,
      2130970430,
      2130970434,
      2130970435,
      2130970436,
      2130970472,
      2130970473,
      2130970474,
      2130970476,
      2130970480,
      2130970481,
      2130970482,
      2130970483,
      2130970484,
      2130970485,
      2130970486,
      2130970487,
      2130970488,
      2130970489
  };

  public static final int[] STYLEABLE_r7 = {
      2130970202,
      2130970203,
      2130970204
  };

  public static final int[] STYLEABLE_s7 = {
      16843039,
      2130968612,
      2130968642,
      2130968684,
      2130968688,
      2130968689,
      2130969123,
      2130969609,
      2130970150,
      2130970158
  };

  public static final int[] STYLEABLE_D7 = {
      16842930,
      16843126,
      16843131,
      16843362,
      2130970051
  };

  /**
   * Holds two entries; its second value is also the first entry of STYLEABLE_na.
   */
  public static final int[] STYLEABLE_E7 = {
      16842960,
      2130968974
  };

  /**
   * Holds the same six values in the same order as STYLEABLE_LC_h, but as a separate array object.
   */
  public static final int[] STYLEABLE_F7 = {
      16843036,
      16843156,
      16843157,
      16843158,
      16843532,
      16843533
  };

  public static final int[] STYLEABLE_G7 = {
      16843161
  };

  public static final int[] STYLEABLE_H7 = {
      2130970548
  };

  public static final int[] STYLEABLE_J7 = {
      2130969061
  };

  public static final int[] STYLEABLE_K7 = {
      16843044,
      16843045,
      16843074,
      2130970175,
      2130970218,
      2130970282,
      2130970283,
      2130970287,
      2130970423,
      2130970424,
      2130970425,
      2130970471,
      2130970491,
      2130970492
  };

  public static final int[] STYLEABLE_L7 = {
      2130970518
  };

  public static final int[] STYLEABLE_N7 = {
      16842754,
      16842994,
      16843087
  };

  /**
   * Holds 27 entries, all between 2130970290 and 2130970325, with scattered gaps.
   */
  public static final int[] STYLEABLE_R7 = {
      2130970290,
      2130970292,
      2130970294,
      2130970295,
      2130970296,
      2130970297,
      2130970298,
      2130970299,
      2130970300,
      2130970301,
      2130970302,
      2130970303,
      2130970306,
      2130970307,
      2130970308,
      2130970309,
      2130970310,
      2130970311,
      2130970312,
      2130970313,
      2130970314,
      2130970315,
      2130970319,
      2130970320,
      2130970322,
      2130970324,
      2130970325
  };

  public static final int[] STYLEABLE_t8 = {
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
      2130969244,
      2130969254,
      2130970331,
      2130970401
  };

  public static final int[] STYLEABLE_H8 = {
      2130970396
  };

  /**
   * Holds 75 entries: seven small values, then the larger ones in short consecutive runs.
   */
  public static final int[] STYLEABLE_J8 = {
      16842766,
      16842906,
      16843039,
      16843071,
      16843088,
      16843095,
      16843098,
      2130968741,
      2130968742,
      2130968743,
      2130968744,
      2130968745,
      2130968746,
      2130968747,
      2130968748,
      2130968749,
      2130968750,
      2130968751,
      2130969025,
      2130969026,
      2130969027,
      2130969028,
      2130969029,
      2130969030,
      2130969037,
      2130969038,
      2130969134,
      2130969135,
      2130969136,
      2130969137,
      2130969138,
      2130969139,
      2130969140,
      2130969141,
      2130969150,
      2130969151,
      2130969152,
      2130969153,
      2130969154,
      2130969155,
      2130969157,
      2130969158,
      2130969162,
      2130969285,
      2130969286,
      2130969287,
      2130969288,
      2130969297,
      2130969298,
      2130969299,
      2130969300,
      2130969301,
      2130969956,
      2130969957,
      2130969958,
      2130969959,
      2130969960,
      2130970040,
      2130970041,
      2130970042,
      2130970067,
      2130970068,
      2130970069,
      2130970150,
      2130970158,
      2130970234,
      2130970235,
      2130970236,
      2130970237,
      2130970238,
      2130970239,
      2130970240,
      2130970272,
      2130970273,
      2130970274
  };

  public static final int[] STYLEABLE_fa = {
      16842804,
      2130969143,
      2130969144
  };

  /**
   * Its consecutive run 2130968994 to 2130968999 also appears in STYLEABLE_LC_a.
   */
  public static final int[] STYLEABLE_ja = {
      16842927,
      16843072,
      2130968760,
      2130968870,
      2130968871,
      2130968994,
      2130968995,
      2130968996,
      2130968997,
      2130968998,
      2130968999,
      2130969521,
      2130969523,
      2130969610,
      2130969622,
      2130969839,
      2130969840,
      2130970051,
      2130970265,
      2130970267,
      2130970268,
      2130970441,
      2130970445,
      2130970446,
      2130970447,
      2130970448,
      2130970449,
      2130970450,
      2130970452,
      2130970453
  };

  public static final int[] STYLEABLE_ka = {
      16842804,
      16842904,
      16842965,
      16842998,
      16843071,
      16843072,
      16843087,
      2130968688,
      2130970171
  };

  /**
   * Holds 12 entries: 16843552 to 16843560, then 16843770, 16843840 and 2130970493.
   * STYLEABLE_LC_v3 holds all but the last, preceded by 16843551.
   */
  public static final int[] STYLEABLE_la = {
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
      2130970493
  };

  public static final int[] STYLEABLE_ma = {
      16842960,
      2130968672,
      2130968970,
      2130968971,
      2130969117,
      2130969412,
      2130969822,
      2130969961,
      2130970233,
      2130970494,
      2130970496
  };

  public static final int[] STYLEABLE_na = {
      2130968974,
      2130970092,
      2130970093,
      2130970094,
      2130970095
  };

  public static final int[] STYLEABLE_oa = {
      16842752,
      16842970,
      2130969896,
      2130969899,
      2130970411
  };

  public static final int[] STYLEABLE_pa = {
      16842964,
      2130968688,
      2130968689
  };

  /**
   * A single-entry array. Its value is also the first entry of STYLEABLE_LC_r2, STYLEABLE_LC_s2,
   * STYLEABLE_LC_u2, STYLEABLE_A3 and STYLEABLE_s6.
   */
  public static final int[] STYLEABLE_qa = {
      16842948
  };

  /**
   * The last array in the class, holding three entries; its second value, 16842994, also appears
   * in STYLEABLE_LC_g and STYLEABLE_N7.
   */
  public static final int[] STYLEABLE_ra = {
      16842960,
      16842994,
      16842995
  };
}
