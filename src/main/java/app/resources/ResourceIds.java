/*
 * Holds two kinds of compile-time constants: int arrays of resource ids, and int positions used to
 * index into such arrays. There is no logic here, only static fields on a final class. A caller
 * reads an id by indexing an array with a position, and gets ArrayIndexOutOfBoundsException when
 * the position is not below that array's length. The positions are constant expressions, so the
 * compiler copies their values into every class that reads them, and changing one means
 * recompiling those callers. The arrays are built once, when the class initializes. The same id
 * can sit at different positions in different arrays, so a position only means something against
 * the array it was computed for.
 */
package app.resources;

/**
 * Styled attribute tables: each int array lists attribute resource ids, and the
 * int constants are positions within those arrays.
 */
public final class ResourceIds {

    /**
     * INDEX_A through INDEX_U, the names with no digit, take the values 0 to 20 in letter order,
     * one step per letter. The largest of them, INDEX_U at 20, is only in range for an array of at
     * least 21 entries. INDEX_X, INDEX_Z, INDEX_n, INDEX_o and INDEX_p, declared further down,
     * break this run and hold only 0 to 3.
     */
    public static final int INDEX_A = 0;
    /**
     * Names ending in 0 form two runs. INDEX_A0 to INDEX_M0 go from 28 to 41, with no 38 (INDEX_J0
     * is 37 and INDEX_K0 is 39). INDEX_O0 to INDEX_U0, INDEX_X0, INDEX_Y0 and INDEX_a0 to INDEX_z0
     * stay between 0 and 27. INDEX_O0 and INDEX_X0 are both 0, and INDEX_P0, INDEX_Y0 and INDEX_a0
     * are all 1, so a search by value cannot tell these names apart.
     */
    public static final int INDEX_A0 = 28;
    /**
     * Names ending in 1 start at INDEX_A1 = 5 and climb to INDEX_J1 = 16, and none of them holds
     * 13 or 14 (INDEX_H1 is 12, INDEX_I1 is 15). From INDEX_L1 on, the values stay between 0 and 4
     * and restart at 0 at INDEX_L1, INDEX_N1, INDEX_S1, INDEX_a1, INDEX_s1 and INDEX_v1.
     */
    public static final int INDEX_A1 = 5;
    /**
     * INDEX_A2 to INDEX_K2 climb from 8 to 20, passing over 17 and 18 between INDEX_I2 = 16 and
     * INDEX_J2 = 19. The later names ending in 2 hold 0 to 9 and drop back at INDEX_M2, INDEX_Q2,
     * INDEX_Z2, INDEX_o2 and INDEX_s2. INDEX_U2 = 6 follows INDEX_T2 = 4, so no name in that
     * stretch holds 5.
     */
    public static final int INDEX_A2 = 8;
    /**
     * Names ending in 3 are all small, from 0 to 12, and fall back to 0 often: INDEX_A3, INDEX_D3,
     * INDEX_G3, INDEX_K3, INDEX_P3, INDEX_k3 and INDEX_v3 are each 0. Any of them therefore reads
     * the first entry of whatever array it is applied to, just as INDEX_A does.
     */
    public static final int INDEX_A3 = 0;
    /**
     * Names ending in 4 run from INDEX_A4 = 4 to INDEX_F4 = 9, then restart at INDEX_K4 = 0 and
     * count up to INDEX_R4 = 7. INDEX_n4, INDEX_t4 and INDEX_w4 are 0 again and INDEX_z4 is 3, so
     * the largest position in this family is 9, which fits any array of ten or more entries.
     */
    public static final int INDEX_A4 = 4;
    /**
     * INDEX_A5 to INDEX_Z5 cover 8 to 33, one step per letter with no gap, so INDEX_Z5 needs an
     * array of at least 34 entries. The lowercase names ending in 5 form a separate run starting
     * at INDEX_c5 = 0. It passes over 11 and 13 (INDEX_m5 is 10, INDEX_n5 is 12, INDEX_o5 is 14).
     * Then INDEX_q5 and INDEX_s5 drop back to 0, and INDEX_t5 to INDEX_z5 count 1 to 7.
     */
    public static final int INDEX_A5 = 8;
    /**
     * INDEX_A6 to INDEX_E6 hold 62 to 66, the largest positions in the class. INDEX_E6 = 66 is the
     * last slot of a 67-entry array. STYLEABLE_r5 has exactly 67 entries, and STYLEABLE_u,
     * STYLEABLE_h1, STYLEABLE_i1, STYLEABLE_k1 and STYLEABLE_g2 are longer still; every other
     * array throws on these values.
     */
    public static final int INDEX_A6 = 62;
    public static final int INDEX_B = 1;
    public static final int INDEX_B0 = 29;
    public static final int INDEX_B1 = 6;
    public static final int INDEX_B2 = 9;
    public static final int INDEX_B3 = 1;
    public static final int INDEX_B4 = 5;
    public static final int INDEX_B5 = 9;
    public static final int INDEX_B6 = 63;
    public static final int INDEX_C = 2;
    public static final int INDEX_C0 = 30;
    public static final int INDEX_C1 = 7;
    public static final int INDEX_C2 = 10;
    public static final int INDEX_C4 = 6;
    public static final int INDEX_C5 = 10;
    public static final int INDEX_C6 = 64;
    public static final int INDEX_D = 3;
    public static final int INDEX_D0 = 31;
    public static final int INDEX_D1 = 8;
    public static final int INDEX_D2 = 11;
    public static final int INDEX_D3 = 0;
    public static final int INDEX_D4 = 7;
    public static final int INDEX_D5 = 11;
    public static final int INDEX_D6 = 65;
    public static final int INDEX_E = 4;
    public static final int INDEX_E0 = 32;
    public static final int INDEX_E1 = 9;
    public static final int INDEX_E2 = 12;
    public static final int INDEX_E3 = 1;
    public static final int INDEX_E4 = 8;
    public static final int INDEX_E5 = 12;
    public static final int INDEX_E6 = 66;
    public static final int INDEX_F = 5;
    public static final int INDEX_F0 = 33;
    public static final int INDEX_F1 = 10;
    public static final int INDEX_F2 = 13;
    public static final int INDEX_F4 = 9;
    public static final int INDEX_F5 = 13;
    public static final int INDEX_G = 6;
    public static final int INDEX_G0 = 34;
    public static final int INDEX_G1 = 11;
    public static final int INDEX_G2 = 14;
    public static final int INDEX_G3 = 0;
    public static final int INDEX_G5 = 14;
    /**
     * INDEX_G6, INDEX_H6 and INDEX_I6 leave the 62-to-66 run and hold 0, 1 and 2. The lowercase
     * INDEX_a6 to INDEX_z6, from 34 to 61, fill the range below INDEX_A6 except 57 and 58, because
     * INDEX_w6 is 56 and INDEX_x6 is 59.
     */
    public static final int INDEX_G6 = 0;
    public static final int INDEX_H = 7;
    public static final int INDEX_H0 = 35;
    public static final int INDEX_H1 = 12;
    public static final int INDEX_H2 = 15;
    public static final int INDEX_H3 = 1;
    public static final int INDEX_H5 = 15;
    public static final int INDEX_H6 = 1;
    public static final int INDEX_I = 8;
    public static final int INDEX_I0 = 36;
    public static final int INDEX_I1 = 15;
    public static final int INDEX_I2 = 16;
    public static final int INDEX_I3 = 2;
    public static final int INDEX_I5 = 16;
    public static final int INDEX_I6 = 2;
    public static final int INDEX_J = 9;
    public static final int INDEX_J0 = 37;
    public static final int INDEX_J1 = 16;
    public static final int INDEX_J2 = 19;
    public static final int INDEX_J5 = 17;
    public static final int INDEX_K = 10;
    public static final int INDEX_K0 = 39;
    public static final int INDEX_K2 = 20;
    public static final int INDEX_K3 = 0;
    public static final int INDEX_K4 = 0;
    public static final int INDEX_K5 = 18;
    public static final int INDEX_L = 11;
    public static final int INDEX_L0 = 40;
    public static final int INDEX_L1 = 0;
    public static final int INDEX_L3 = 1;
    public static final int INDEX_L4 = 1;
    public static final int INDEX_L5 = 19;
    public static final int INDEX_M = 12;
    public static final int INDEX_M0 = 41;
    public static final int INDEX_M2 = 0;
    public static final int INDEX_M3 = 2;
    public static final int INDEX_M4 = 2;
    public static final int INDEX_M5 = 20;
    public static final int INDEX_N = 13;
    public static final int INDEX_N1 = 0;
    public static final int INDEX_N2 = 1;
    public static final int INDEX_N4 = 3;
    public static final int INDEX_N5 = 21;
    public static final int INDEX_O = 14;
    public static final int INDEX_O0 = 0;
    public static final int INDEX_O1 = 1;
    public static final int INDEX_O2 = 2;
    public static final int INDEX_O4 = 4;
    public static final int INDEX_O5 = 22;
    public static final int INDEX_P = 15;
    public static final int INDEX_P0 = 1;
    public static final int INDEX_P3 = 0;
    public static final int INDEX_P4 = 5;
    public static final int INDEX_P5 = 23;
    public static final int INDEX_Q = 16;
    public static final int INDEX_Q0 = 2;
    public static final int INDEX_Q2 = 1;
    public static final int INDEX_Q3 = 1;
    public static final int INDEX_Q4 = 6;
    public static final int INDEX_Q5 = 24;
    public static final int INDEX_R = 17;
    public static final int INDEX_R0 = 3;
    public static final int INDEX_R2 = 2;
    public static final int INDEX_R3 = 2;
    public static final int INDEX_R4 = 7;
    public static final int INDEX_R5 = 25;
    public static final int INDEX_S = 18;
    public static final int INDEX_S0 = 4;
    public static final int INDEX_S1 = 0;
    public static final int INDEX_S2 = 3;
    public static final int INDEX_S3 = 3;
    public static final int INDEX_S5 = 26;
    public static final int INDEX_T = 19;
    public static final int INDEX_T0 = 5;
    public static final int INDEX_T1 = 1;
    public static final int INDEX_T2 = 4;
    public static final int INDEX_T3 = 4;
    public static final int INDEX_T5 = 27;
    public static final int INDEX_U = 20;
    public static final int INDEX_U0 = 6;
    public static final int INDEX_U1 = 2;
    public static final int INDEX_U2 = 6;
    public static final int INDEX_U5 = 28;
    public static final int INDEX_V2 = 7;
    public static final int INDEX_V5 = 29;
    public static final int INDEX_W2 = 8;
    public static final int INDEX_W5 = 30;
    /**
     * INDEX_X is 3 and INDEX_Z is 0, so each equals an earlier no-digit name (INDEX_D and
     * INDEX_A). A switch over these positions cannot use both names of such a pair as case labels,
     * since the compiler rejects duplicate case constants.
     */
    public static final int INDEX_X = 3;
    public static final int INDEX_X0 = 0;
    public static final int INDEX_X2 = 9;
    public static final int INDEX_X5 = 31;
    public static final int INDEX_Y0 = 1;
    public static final int INDEX_Y5 = 32;
    public static final int INDEX_Z = 0;
    public static final int INDEX_Z2 = 0;
    public static final int INDEX_Z5 = 33;
    public static final int INDEX_a0 = 1;
    public static final int INDEX_a1 = 0;
    public static final int INDEX_a3 = 1;
    public static final int INDEX_a6 = 34;
    public static final int INDEX_b0 = 3;
    public static final int INDEX_b1 = 1;
    public static final int INDEX_b3 = 2;
    public static final int INDEX_b6 = 35;
    public static final int INDEX_c0 = 4;
    public static final int INDEX_c1 = 2;
    public static final int INDEX_c3 = 3;
    public static final int INDEX_c5 = 0;
    public static final int INDEX_c6 = 36;
    public static final int INDEX_d0 = 5;
    public static final int INDEX_d3 = 4;
    public static final int INDEX_d5 = 1;
    public static final int INDEX_d6 = 37;
    public static final int INDEX_e0 = 6;
    public static final int INDEX_e3 = 5;
    public static final int INDEX_e5 = 2;
    public static final int INDEX_e6 = 38;
    public static final int INDEX_f0 = 7;
    public static final int INDEX_f3 = 6;
    public static final int INDEX_f5 = 3;
    public static final int INDEX_f6 = 39;
    public static final int INDEX_g0 = 8;
    public static final int INDEX_g3 = 7;
    public static final int INDEX_g5 = 4;
    public static final int INDEX_g6 = 40;
    public static final int INDEX_h0 = 9;
    public static final int INDEX_h3 = 8;
    public static final int INDEX_h5 = 5;
    public static final int INDEX_h6 = 41;
    public static final int INDEX_i0 = 10;
    public static final int INDEX_i3 = 9;
    public static final int INDEX_i5 = 6;
    public static final int INDEX_i6 = 42;
    public static final int INDEX_j0 = 11;
    public static final int INDEX_j5 = 7;
    public static final int INDEX_j6 = 43;
    public static final int INDEX_k0 = 12;
    public static final int INDEX_k3 = 0;
    public static final int INDEX_k5 = 8;
    public static final int INDEX_k6 = 44;
    public static final int INDEX_l0 = 13;
    public static final int INDEX_l3 = 1;
    public static final int INDEX_l5 = 9;
    public static final int INDEX_l6 = 45;
    public static final int INDEX_m0 = 14;
    public static final int INDEX_m3 = 2;
    public static final int INDEX_m5 = 10;
    public static final int INDEX_m6 = 46;
    /**
     * INDEX_n, INDEX_o and INDEX_p repeat 0, 1 and 2, the values of INDEX_A, INDEX_B and INDEX_C,
     * and so read the first three entries of any array they index.
     */
    public static final int INDEX_n = 0;
    public static final int INDEX_n0 = 15;
    public static final int INDEX_n3 = 3;
    public static final int INDEX_n4 = 0;
    public static final int INDEX_n5 = 12;
    public static final int INDEX_n6 = 47;
    public static final int INDEX_o = 1;
    public static final int INDEX_o0 = 16;
    public static final int INDEX_o2 = 0;
    public static final int INDEX_o3 = 4;
    public static final int INDEX_o5 = 14;
    public static final int INDEX_o6 = 48;
    public static final int INDEX_p = 2;
    public static final int INDEX_p0 = 17;
    public static final int INDEX_p2 = 1;
    public static final int INDEX_p3 = 5;
    public static final int INDEX_p6 = 49;
    public static final int INDEX_q0 = 18;
    public static final int INDEX_q2 = 2;
    public static final int INDEX_q3 = 6;
    public static final int INDEX_q5 = 0;
    public static final int INDEX_q6 = 50;
    public static final int INDEX_r0 = 19;
    public static final int INDEX_r3 = 7;
    public static final int INDEX_r6 = 51;
    public static final int INDEX_s0 = 20;
    public static final int INDEX_s1 = 0;
    public static final int INDEX_s2 = 0;
    /**
     * INDEX_s3 and INDEX_t3 jump to 11 and 12 after INDEX_r3 = 7. In the INDEX_k3 to INDEX_t3 run,
     * no name holds 8 to 10.
     */
    public static final int INDEX_s3 = 11;
    public static final int INDEX_s5 = 0;
    public static final int INDEX_s6 = 52;
    public static final int INDEX_t0 = 21;
    public static final int INDEX_t1 = 1;
    public static final int INDEX_t2 = 1;
    public static final int INDEX_t3 = 12;
    public static final int INDEX_t4 = 0;
    public static final int INDEX_t5 = 1;
    public static final int INDEX_t6 = 53;
    public static final int INDEX_u0 = 22;
    public static final int INDEX_u2 = 2;
    public static final int INDEX_u5 = 2;
    public static final int INDEX_u6 = 54;
    public static final int INDEX_v0 = 23;
    public static final int INDEX_v1 = 0;
    public static final int INDEX_v2 = 3;
    public static final int INDEX_v3 = 0;
    public static final int INDEX_v5 = 3;
    public static final int INDEX_v6 = 55;
    public static final int INDEX_w0 = 24;
    public static final int INDEX_w1 = 1;
    public static final int INDEX_w2 = 4;
    public static final int INDEX_w3 = 1;
    public static final int INDEX_w4 = 0;
    public static final int INDEX_w5 = 4;
    public static final int INDEX_w6 = 56;
    public static final int INDEX_x0 = 25;
    public static final int INDEX_x1 = 2;
    public static final int INDEX_x2 = 5;
    public static final int INDEX_x3 = 2;
    public static final int INDEX_x4 = 1;
    public static final int INDEX_x5 = 5;
    public static final int INDEX_x6 = 59;
    public static final int INDEX_y0 = 26;
    public static final int INDEX_y1 = 3;
    public static final int INDEX_y2 = 6;
    public static final int INDEX_y4 = 2;
    public static final int INDEX_y5 = 6;
    public static final int INDEX_y6 = 60;
    public static final int INDEX_z0 = 27;
    public static final int INDEX_z1 = 4;
    public static final int INDEX_z2 = 7;
    public static final int INDEX_z4 = 3;
    public static final int INDEX_z5 = 7;
    public static final int INDEX_z6 = 61;

    /**
     * Each array's length fixes its valid positions, 0 to length minus one. STYLEABLE_a has 29
     * entries in ascending order, so 28 is its last position. The id 2130903434 is position 12
     * here but 1 in STYLEABLE_x and 0 in STYLEABLE_p1, which is why a position must be read
     * against its own array.
     */
    public static final int[] STYLEABLE_a = new int[] {2130903109, 2130903116, 2130903117, 2130903341, 2130903342, 2130903343, 2130903344, 2130903345, 2130903346, 2130903384, 2130903402, 2130903403, 2130903434, 2130903543, 2130903550, 2130903556, 2130903557, 2130903561, 2130903580, 2130903601, 2130903728, 2130903839, 2130903889, 2130903897, 2130903898, 2130904006, 2130904010, 2130904137, 2130904150};

    /**
     * Only position 0 is in range here, so a non-zero name such as INDEX_B = 1 throws
     * ArrayIndexOutOfBoundsException on this array. The same id also opens STYLEABLE_m1,
     * STYLEABLE_i2 and STYLEABLE_g4.
     */
    public static final int[] STYLEABLE_b = new int[] {16842931};

    /**
     * Its only entry, 16843071, is also position 0 of STYLEABLE_W and appears further in, in
     * STYLEABLE_h1, STYLEABLE_i1, STYLEABLE_k1, STYLEABLE_K6 and STYLEABLE_r5.
     */
    public static final int[] STYLEABLE_c = new int[] {16843071};

    /**
     * This array has zero length and no valid position. Indexing it with any value, even 0, throws
     * ArrayIndexOutOfBoundsException, and a loop bounded by its length runs zero times.
     */
    public static final int[] STYLEABLE_d = new int[0];

    /**
     * Six ascending entries. Five of them, 2130903109, 2130903116, 2130903543, 2130904010 and
     * 2130904150, also occur in STYLEABLE_a. There they sit at positions 0, 1, 13, 26 and 28; here
     * they sit at 0, 1, 3, 4 and 5.
     */
    public static final int[] STYLEABLE_e = new int[] {2130903109, 2130903116, 2130903266, 2130903543, 2130904010, 2130904150};

    public static final int[] STYLEABLE_f = new int[] {2130903457, 2130903586};

    public static final int[] STYLEABLE_g = new int[] {16842994, 2130903170, 2130903171, 2130903716, 2130903717, 2130903835, 2130903955, 2130903959};

    /**
     * STYLEABLE_U4 further down holds the same six values in the same order, but as a separate
     * array object. So STYLEABLE_h == STYLEABLE_U4 is false, while java.util.Arrays.equals on the
     * two is true.
     */
    public static final int[] STYLEABLE_h = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * 16842960 is position 0 here. 16843161 is position 1 here, position 0 in STYLEABLE_j, and the
     * single entry of STYLEABLE_V4.
     */
    public static final int[] STYLEABLE_i = new int[] {16842960, 16843161};

    public static final int[] STYLEABLE_j = new int[] {16843161, 16843849, 16843850, 16843851};

    public static final int[] STYLEABLE_k = new int[] {16842964, 16843919, 16844096, 2130903434, 2130903458, 2130903706, 2130903707, 2130903996};

    public static final int[] STYLEABLE_l = new int[] {2130903990, 2130903991, 2130903993, 2130903994};

    public static final int[] STYLEABLE_m = new int[] {2130903702, 2130903703, 2130903704};

    public static final int[] STYLEABLE_q = new int[] {16843033, 2130903981, 2130904135, 2130904136};

    public static final int[] STYLEABLE_r = new int[] {16843074, 2130904131, 2130904132, 2130904133};

    /**
     * 16842804 is position 0 here and in STYLEABLE_t, STYLEABLE_Y, STYLEABLE_J3, STYLEABLE_F6 and
     * STYLEABLE_K6. Position 0 therefore reads the same id from any of these six arrays.
     */
    public static final int[] STYLEABLE_s = new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    /**
     * 22 entries, positions 0 to 21. INDEX_U = 20 falls inside this array, but INDEX_A0 = 28 does
     * not.
     */
    public static final int[] STYLEABLE_t = new int[] {16842804, 2130903103, 2130903104, 2130903105, 2130903106, 2130903107, 2130903415, 2130903416, 2130903417, 2130903418, 2130903420, 2130903421, 2130903422, 2130903423, 2130903438, 2130903489, 2130903520, 2130903529, 2130903627, 2130903709, 2130904052, 2130904107};

    /**
     * Two ids below 2130903042 come first, then the values run upward. With well over 100 entries,
     * this array is in range for every position constant in the class, the largest of which is 66.
     */
    public static final int[] STYLEABLE_u = new int[] {16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903079, 2130903081, 2130903082, 2130903083, 2130903084, 2130903102, 2130903145, 2130903163, 2130903164, 2130903165, 2130903166, 2130903167, 2130903173, 2130903174, 2130903211, 2130903222, 2130903279, 2130903280, 2130903281, 2130903283, 2130903284, 2130903285, 2130903286, 2130903303, 2130903305, 2130903316, 2130903356, 2130903399, 2130903400, 2130903401, 2130903405, 2130903410, 2130903427, 2130903428, 2130903431, 2130903432, 2130903433, 2130903556, 2130903574, 2130903712, 2130903713, 2130903714, 2130903715, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903723, 2130903724, 2130903725, 2130903726, 2130903865, 2130903866, 2130903867, 2130903888, 2130903890, 2130903905, 2130903907, 2130903908, 2130903909, 2130903933, 2130903936, 2130903937, 2130903938, 2130903969, 2130903970, 2130904018, 2130904075, 2130904077, 2130904078, 2130904079, 2130904081, 2130904082, 2130904083, 2130904084, 2130904095, 2130904096, 2130904152, 2130904153, 2130904156, 2130904157, 2130904216, 2130904231, 2130904232, 2130904233, 2130904234, 2130904235, 2130904236, 2130904237, 2130904238, 2130904239, 2130904240};

    public static final int[] STYLEABLE_v = new int[] {2130903110, 2130903120, 2130903121, 2130903123, 2130903124, 2130903125, 2130903558, 2130903559, 2130903784, 2130903846, 2130904214, 2130904215};

    public static final int[] STYLEABLE_w = new int[] {16843065, 2130903548, 2130903581, 2130903795, 2130903948, 2130903950, 2130904165, 2130904168, 2130904170};

    /**
     * Ends with 2130903858, 2130903860 and 2130903861 at positions 9 to 11. The same three ids sit
     * at 3 to 5 in STYLEABLE_a2 and at 16 to 18 in STYLEABLE_z.
     */
    public static final int[] STYLEABLE_x = new int[] {2130903118, 2130903434, 2130903475, 2130903476, 2130903477, 2130903478, 2130903479, 2130903551, 2130903838, 2130903858, 2130903860, 2130903861};

    public static final int[] STYLEABLE_y = new int[] {16843072, 2130903595};

    /**
     * 22 entries. Positions 13 to 19 hold exactly the seven ids of STYLEABLE_a2 in the same order,
     * so STYLEABLE_z[13 + k] equals STYLEABLE_a2[k] for k from 0 to 6. Positions 20 and 21 hold
     * the two ids of STYLEABLE_C3.
     */
    public static final int[] STYLEABLE_z = new int[] {16843039, 16843040, 16843840, 2130903118, 2130903132, 2130903133, 2130903134, 2130903135, 2130903136, 2130903138, 2130903139, 2130903140, 2130903537, 2130903734, 2130903735, 2130903736, 2130903858, 2130903860, 2130903861, 2130903864, 2130903942, 2130903945};

    public static final int[] STYLEABLE_V = new int[] {2130903085};

    /**
     * Begins with 16843071 and 16843072, so W[0] equals the only entry of STYLEABLE_c and W[1]
     * equals position 0 of STYLEABLE_y.
     */
    public static final int[] STYLEABLE_W = new int[] {16843071, 16843072, 2130903188, 2130903189, 2130903190, 2130903192, 2130903193, 2130903194, 2130903347, 2130903348, 2130903350, 2130903351, 2130903353};

    /**
     * 42 ascending entries, positions 0 to 41. Indexed with 33, the value of INDEX_Z5, it yields
     * 2130903549. Positions 37 and 38 hold the pair that makes up STYLEABLE_C3.
     */
    public static final int[] STYLEABLE_Y = new int[] {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903215, 2130903216, 2130903220, 2130903221, 2130903223, 2130903224, 2130903225, 2130903227, 2130903228, 2130903229, 2130903230, 2130903231, 2130903232, 2130903233, 2130903238, 2130903239, 2130903240, 2130903242, 2130903259, 2130903260, 2130903261, 2130903262, 2130903263, 2130903264, 2130903265, 2130903448, 2130903549, 2130903562, 2130903566, 2130903921, 2130903942, 2130903945, 2130903952, 2130904097, 2130904112};

    public static final int[] STYLEABLE_N0 = new int[] {2130903214, 2130903234, 2130903235, 2130903236, 2130903939, 2130903960, 2130903961};

    public static final int[] STYLEABLE_V0 = new int[] {2130903582, 2130903584, 2130903585};

    public static final int[] STYLEABLE_W0 = new int[] {2130903255, 2130903258};

    public static final int[] STYLEABLE_Z0 = new int[] {2130903256, 2130903772, 2130903940};

    public static final int[] STYLEABLE_d1 = new int[] {2130903270, 2130903271, 2130903272, 2130903354, 2130903460, 2130903461, 2130903462, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903474, 2130903531, 2130903787, 2130903928, 2130903930, 2130903997, 2130904137, 2130904139, 2130904140, 2130904147, 2130904151};

    public static final int[] STYLEABLE_e1 = new int[] {2130903640, 2130903641};

    public static final int[] STYLEABLE_f1 = new int[] {16843173, 16843551, 16844359, 2130903086, 2130903623};

    public static final int[] STYLEABLE_g1 = new int[] {16843015, 2130903168, 2130903175, 2130903176};

    /**
     * 16843551 is position 13 here but 15 in STYLEABLE_k1, because k1 has 16843189 and 16843190
     * ahead of it. Further on, k1 also adds 2130903332 and 2130903398 and lacks 2130903660, so no
     * single offset maps the positions of one array onto the other.
     */
    public static final int[] STYLEABLE_h1 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903091, 2130903092, 2130903127, 2130903128, 2130903129, 2130903207, 2130903336, 2130903337, 2130903414, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903539, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903700, 2130903705, 2130903828, 2130903829, 2130903873, 2130903880, 2130903886, 2130903899, 2130903900, 2130903901, 2130904173, 2130904175, 2130904177, 2130904221};

    /**
     * Begins with 16842948, like STYLEABLE_h1 and STYLEABLE_k1, but then lists 16842965 to
     * 16842969. So its position 1 holds 16842965, where theirs holds 16842960.
     */
    public static final int[] STYLEABLE_i1 = new int[] {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903127, 2130903128, 2130903129, 2130903207, 2130903246, 2130903247, 2130903248, 2130903249, 2130903250, 2130903333, 2130903336, 2130903337, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903539, 2130903634, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903700, 2130903701, 2130903705};

    public static final int[] STYLEABLE_j1 = new int[] {2130903339, 2130903885};

    public static final int[] STYLEABLE_k1 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903091, 2130903092, 2130903127, 2130903128, 2130903129, 2130903207, 2130903332, 2130903336, 2130903337, 2130903398, 2130903414, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518, 2130903539, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903684, 2130903685, 2130903686, 2130903687, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903700, 2130903705, 2130903828, 2130903829, 2130903873, 2130903880, 2130903886, 2130903901, 2130904175, 2130904177};

    public static final int[] STYLEABLE_l1 = new int[] {2130903622, 2130903995};

    public static final int[] STYLEABLE_m1 = new int[] {16842931, 2130903637, 2130903638, 2130903639, 2130903688, 2130903698, 2130903699};

    public static final int[] STYLEABLE_n1 = new int[] {2130903100, 2130903378, 2130903379, 2130903380, 2130903381, 2130903382, 2130903383, 2130903385, 2130903386, 2130903387, 2130903793};

    public static final int[] STYLEABLE_o1 = new int[] {2130903098, 2130903099, 2130903126, 2130903278, 2130903419, 2130903536, 2130903968, 2130904119};

    /**
     * Its single id, 2130903434, also appears at varying positions in STYLEABLE_a, STYLEABLE_k,
     * STYLEABLE_x, STYLEABLE_q1, STYLEABLE_u1, STYLEABLE_r2, STYLEABLE_e4, STYLEABLE_g4 and
     * STYLEABLE_J4.
     */
    public static final int[] STYLEABLE_p1 = new int[] {2130903434};

    public static final int[] STYLEABLE_q1 = new int[] {2130903269, 2130903434, 2130903468, 2130903549, 2130903952, 2130903956};

    public static final int[] STYLEABLE_r1 = new int[] {2130903130, 2130903131};

    public static final int[] STYLEABLE_u1 = new int[] {16842766, 2130903118, 2130903119, 2130903144, 2130903434, 2130903448, 2130903480, 2130903481, 2130903549, 2130903560, 2130903786, 2130903895, 2130903921, 2130903942, 2130903945, 2130903952, 2130904192};

    /**
     * Holds only the first entry of STYLEABLE_r1, 2130903130, so K1[0] equals r1[0]. Position 1
     * exists only in r1.
     */
    public static final int[] STYLEABLE_K1 = new int[] {2130903130};

    public static final int[] STYLEABLE_M1 = new int[] {2130903612, 2130903710};

    public static final int[] STYLEABLE_P1 = new int[] {2130903521, 2130903522, 2130903523, 2130903524, 2130903525, 2130903526, 2130903527};

    public static final int[] STYLEABLE_Q1 = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130903519, 2130903528, 2130903529, 2130903530, 2130904182};

    public static final int[] STYLEABLE_R1 = new int[] {16843017, 16843264, 2130903532};

    public static final int[] STYLEABLE_V1 = new int[] {16842755, 16842960, 16842961};

    /**
     * Holds STYLEABLE_V1's first and last entries without 16842960. So 16842961 is position 1 here
     * but 2 in STYLEABLE_V1.
     */
    public static final int[] STYLEABLE_W1 = new int[] {16842755, 16842961};

    public static final int[] STYLEABLE_X1 = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    /**
     * 16843173 is position 0 here and in STYLEABLE_f1, and position 2 in STYLEABLE_d4.
     */
    public static final int[] STYLEABLE_Y1 = new int[] {16843173, 16844052};

    public static final int[] STYLEABLE_Z1 = new int[] {2130903088, 2130903141, 2130903162, 2130903355, 2130903375, 2130903575, 2130903576, 2130903577, 2130903578, 2130903856, 2130903923, 2130903924, 2130903925, 2130904224};

    public static final int[] STYLEABLE_a2 = new int[] {2130903734, 2130903735, 2130903736, 2130903858, 2130903860, 2130903861, 2130903864};

    public static final int[] STYLEABLE_b2 = new int[] {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903377, 2130903535, 2130903828, 2130903830, 2130904173, 2130904175, 2130904177};

    public static final int[] STYLEABLE_c2 = new int[] {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903377, 2130903535, 2130903828, 2130903830, 2130904175, 2130904177, 2130904226, 2130904227, 2130904228, 2130904229, 2130904230};

    public static final int[] STYLEABLE_d2 = new int[] {2130903377, 2130903414, 2130903535, 2130903620, 2130903830, 2130903873, 2130903875, 2130903876, 2130903877, 2130903878, 2130903962, 2130904175};

    /**
     * Same length, 21, as STYLEABLE_c2, and identical to it for positions 0 to 15. The last five
     * entries are shifted by one id, so position 16 holds 2130904225 here and 2130904226 in c2,
     * and 2130904230 appears only in c2.
     */
    public static final int[] STYLEABLE_e2 = new int[] {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903377, 2130903535, 2130903828, 2130903830, 2130904175, 2130904177, 2130904225, 2130904226, 2130904227, 2130904228, 2130904229};

    public static final int[] STYLEABLE_f2 = new int[] {2130903535, 2130903830, 2130903831, 2130903832, 2130903848, 2130903850, 2130903851, 2130904179, 2130904180, 2130904181, 2130904218, 2130904219, 2130904220};

    /**
     * 76 ascending entries, positions 0 to 75. That is enough room for every position constant in
     * the class.
     */
    public static final int[] STYLEABLE_g2 = new int[] {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903127, 2130903128, 2130903129, 2130903207, 2130903336, 2130903337, 2130903539, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669, 2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903677, 2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903684, 2130903685, 2130903686, 2130903687, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903696, 2130903697, 2130903700, 2130903705, 2130903785, 2130903789, 2130903794, 2130903798};

    public static final int[] STYLEABLE_h2 = new int[] {16842927, 16842948, 16843046, 16843047, 16843048, 2130903403, 2130903408, 2130903790, 2130903951};

    public static final int[] STYLEABLE_i2 = new int[] {16842931, 16842996, 16842997, 16843137};

    public static final int[] STYLEABLE_j2 = new int[] {2130903579, 2130903583};

    public static final int[] STYLEABLE_k2 = new int[] {16843436, 16843437};

    public static final int[] STYLEABLE_l2 = new int[] {2130903111, 2130903112, 2130903113, 2130903114};

    public static final int[] STYLEABLE_m2 = new int[] {2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749};

    public static final int[] STYLEABLE_n2 = new int[] {16843296, 2130903957, 2130903958};

    public static final int[] STYLEABLE_r2 = new int[] {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903118, 2130903119, 2130903363, 2130903434, 2130903561, 2130903563, 2130903564, 2130903565, 2130903567, 2130903568, 2130903921, 2130903942, 2130903945, 2130903998, 2130903999};

    /**
     * All three ids also appear in STYLEABLE_N0. 2130903939 and 2130903961 sit at positions 1 and
     * 2 here but at 4 and 6 there.
     */
    public static final int[] STYLEABLE_L2 = new int[] {2130903213, 2130903939, 2130903961};

    public static final int[] STYLEABLE_P2 = new int[] {16843277, 2130903389, 2130903390, 2130903391, 2130903392, 2130903844, 2130903906, 2130904242, 2130904243, 2130904244};

    /**
     * Its first four ids, 16843191 to 16843194, are positions 1 to 4 in STYLEABLE_r2, so each of
     * them sits one position lower here.
     */
    public static final int[] STYLEABLE_Y2 = new int[] {16843191, 16843192, 16843193, 16843194, 2130903593, 2130903605, 2130903606, 2130903613, 2130903614, 2130903618};

    public static final int[] STYLEABLE_j3 = new int[] {16843237, 2130903191, 2130903215, 2130903217, 2130903218, 2130903219, 2130903220, 2130903921, 2130903942, 2130903945, 2130903992, 2130903998, 2130903999};

    public static final int[] STYLEABLE_u3 = new int[] {2130903175, 2130903206, 2130904193};

    public static final int[] STYLEABLE_y3 = new int[] {2130903404, 2130903406, 2130903407, 2130903409, 2130903628};

    /**
     * STYLEABLE_u3 without its middle entry. 2130904193 is position 1 here, 2 in STYLEABLE_u3 and
     * 0 in STYLEABLE_Y4.
     */
    public static final int[] STYLEABLE_z3 = new int[] {2130903175, 2130904193};

    /**
     * These two ids recur as an adjacent pair in many larger arrays, for example at positions 20
     * and 21 of STYLEABLE_z, 37 and 38 of STYLEABLE_Y, and 17 and 18 of STYLEABLE_r2. Here they
     * are at 0 and 1.
     */
    public static final int[] STYLEABLE_C3 = new int[] {2130903942, 2130903945};

    public static final int[] STYLEABLE_F3 = new int[] {16843958, 16844159, 2130903709};

    /**
     * Differs from STYLEABLE_F3 only at position 0; positions 1 and 2 hold the same ids in both
     * arrays.
     */
    public static final int[] STYLEABLE_J3 = new int[] {16842804, 16844159, 2130903709};

    public static final int[] STYLEABLE_N3 = new int[] {2130903257, 2130903621};

    public static final int[] STYLEABLE_O3 = new int[] {2130903729, 2130903731, 2130903838, 2130904007, 2130904138};

    public static final int[] STYLEABLE_U3 = new int[] {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    public static final int[] STYLEABLE_V3 = new int[] {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903087, 2130903340, 2130903567, 2130903568, 2130903847, 2130903949, 2130904159};

    public static final int[] STYLEABLE_W3 = new int[] {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903894, 2130904000};

    public static final int[] STYLEABLE_X3 = new int[] {2130903799, 2130903800, 2130903801, 2130903802, 2130903803, 2130903804};

    public static final int[] STYLEABLE_Y3 = new int[] {2130903091, 2130903092, 2130903414, 2130903827, 2130903829, 2130903873, 2130903899, 2130903900, 2130903901, 2130904175};

    public static final int[] STYLEABLE_Z3 = new int[] {2130903849, 2130903852};

    public static final int[] STYLEABLE_a4 = new int[] {2130903096, 2130903376, 2130903634, 2130903805, 2130903828, 2130903953};

    public static final int[] STYLEABLE_b4 = new int[] {2130903393, 2130903635};

    public static final int[] STYLEABLE_c4 = new int[] {2130904049, 2130904050, 2130904051};

    public static final int[] STYLEABLE_d4 = new int[] {16843093, 16843097, 16843173, 2130903733, 2130903942};

    public static final int[] STYLEABLE_e4 = new int[] {2130903118, 2130903434, 2130903591, 2130903592, 2130903597, 2130903598, 2130903602, 2130903603, 2130903604, 2130903616, 2130903617, 2130903618, 2130903626, 2130903791};

    public static final int[] STYLEABLE_f4 = new int[] {2130903542, 2130903600, 2130903792, 2130903858, 2130903864};

    public static final int[] STYLEABLE_g4 = new int[] {16842931, 16842964, 16842973, 16843039, 2130903147, 2130903406, 2130903407, 2130903425, 2130903434, 2130903542, 2130903592, 2130903594, 2130903596, 2130903597, 2130903598, 2130903599, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903615, 2130903618, 2130903619, 2130903791, 2130903942, 2130903945, 2130904001, 2130904002, 2130904003, 2130904004, 2130904160};

    public static final int[] STYLEABLE_h4 = new int[] {2130903253, 2130904048};

    public static final int[] STYLEABLE_i4 = new int[] {2130903101, 2130903411, 2130903412, 2130903413, 2130903708, 2130903781, 2130903788, 2130903834, 2130903842, 2130903854, 2130903922, 2130903976, 2130903977, 2130903978, 2130903979, 2130903980, 2130904161, 2130904162, 2130904163};

    public static final int[] STYLEABLE_j4 = new int[] {16843126, 16843465, 2130903855};

    /**
     * Like STYLEABLE_m4, STYLEABLE_r4, STYLEABLE_s4 and STYLEABLE_p5, this is a one-entry array,
     * so only position 0 is in range.
     */
    public static final int[] STYLEABLE_k4 = new int[] {2130903989};

    public static final int[] STYLEABLE_l4 = new int[] {16842972, 16843551, 2130903676, 2130903828, 2130904221};

    public static final int[] STYLEABLE_m4 = new int[] {2130903772};

    public static final int[] STYLEABLE_o4 = new int[] {2130903796, 2130904213};

    public static final int[] STYLEABLE_p4 = new int[] {2130903857, 2130903863};

    public static final int[] STYLEABLE_q4 = new int[] {16842948, 16842987, 16842993, 2130903482, 2130903483, 2130903484, 2130903485, 2130903486, 2130903636, 2130903920, 2130903967, 2130903982};

    public static final int[] STYLEABLE_r4 = new int[] {2130903587};

    public static final int[] STYLEABLE_s4 = new int[] {2130903137};

    public static final int[] STYLEABLE_u4 = new int[] {16842970, 16843039, 16843296, 16843364, 2130903259, 2130903331, 2130903394, 2130903538, 2130903569, 2130903633, 2130903902, 2130903903, 2130903931, 2130903932, 2130904005, 2130904014, 2130904222};

    public static final int[] STYLEABLE_v4 = new int[] {2130903358, 2130903359, 2130903360, 2130903361, 2130903362, 2130903364, 2130903365, 2130903366, 2130903367, 2130903368};

    /**
     * Its first seven ids, 2130903347 to 2130903353, include the five that STYLEABLE_W holds at
     * positions 8 to 12. For example, 2130903350 is position 3 here but 10 in STYLEABLE_W, because
     * W lacks 2130903349.
     */
    public static final int[] STYLEABLE_G4 = new int[] {2130903347, 2130903348, 2130903349, 2130903350, 2130903351, 2130903352, 2130903353, 2130903942, 2130903945, 2130903998, 2130903999};

    public static final int[] STYLEABLE_H4 = new int[] {16842766, 16842788, 16843078, 16843486, 16843487, 2130903540, 2130903541, 2130903624, 2130903625, 2130904120, 2130904121, 2130904122, 2130904123, 2130904124, 2130904128, 2130904129, 2130904130, 2130904134, 2130904165, 2130904166, 2130904167, 2130904169};

    public static final int[] STYLEABLE_I4 = new int[] {2130903964, 2130903965, 2130903966};

    public static final int[] STYLEABLE_J4 = new int[] {16843039, 2130903076, 2130903093, 2130903115, 2130903118, 2130903119, 2130903434, 2130903782};

    public static final int[] STYLEABLE_S4 = new int[] {16842930, 16843126, 16843131, 16843362, 2130903889};

    public static final int[] STYLEABLE_T4 = new int[] {16842960, 2130903338};

    public static final int[] STYLEABLE_U4 = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static final int[] STYLEABLE_V4 = new int[] {16843161};

    public static final int[] STYLEABLE_W4 = new int[] {2130903395};

    public static final int[] STYLEABLE_X4 = new int[] {16843044, 16843045, 16843074, 2130903954, 2130903975, 2130904016, 2130904017, 2130904019, 2130904125, 2130904126, 2130904127, 2130904164, 2130904171, 2130904172};

    public static final int[] STYLEABLE_Y4 = new int[] {2130904193};

    public static final int[] STYLEABLE_Z4 = new int[] {16842754, 16842994, 16843087};

    /**
     * 26 ascending entries, positions 0 to 25. For positions 0 to 21, each entry equals 2130904020
     * plus its position. After 2130904041 only 2130904043, 2130904045, 2130904046 and 2130904047
     * follow, so position 22 holds 2130904043 rather than 2130904042.
     */
    public static final int[] STYLEABLE_a5 = new int[] {2130904020, 2130904021, 2130904022, 2130904023, 2130904024, 2130904025, 2130904026, 2130904027, 2130904028, 2130904029, 2130904030, 2130904031, 2130904032, 2130904033, 2130904034, 2130904035, 2130904036, 2130904037, 2130904038, 2130904039, 2130904040, 2130904041, 2130904043, 2130904045, 2130904046, 2130904047};

    /**
     * 16 entries. Its last four, 2130903520, 2130903529, 2130904052 and 2130904107, sit at
     * positions 12 to 15 here and at 16, 17, 20 and 21 in STYLEABLE_t.
     */
    public static final int[] STYLEABLE_b5 = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903520, 2130903529, 2130904052, 2130904107};

    public static final int[] STYLEABLE_p5 = new int[] {2130904102};

    /**
     * 67 entries, positions 0 to 66, the same top value as INDEX_E6. Index 66 reads its last
     * entry, 2130904013, and index 67 would throw ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_r5 = new int[] {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903369, 2130903370, 2130903371, 2130903372, 2130903373, 2130903374, 2130903440, 2130903441, 2130903442, 2130903443, 2130903444, 2130903445, 2130903450, 2130903451, 2130903452, 2130903453, 2130903454, 2130903455, 2130903456, 2130903459, 2130903544, 2130903545, 2130903546, 2130903547, 2130903552, 2130903553, 2130903554, 2130903555, 2130903868, 2130903869, 2130903870, 2130903871, 2130903872, 2130903882, 2130903883, 2130903884, 2130903891, 2130903892, 2130903893, 2130903942, 2130903945, 2130903984, 2130903985, 2130903986, 2130903987, 2130903988, 2130904011, 2130904012, 2130904013};

    public static final int[] STYLEABLE_F6 = new int[] {16842804, 2130903446, 2130903447};

    /**
     * 2130903341 to 2130903346 occupy positions 5 to 10 here but 3 to 8 in STYLEABLE_a, a fixed
     * offset of two for those six ids.
     */
    public static final int[] STYLEABLE_J6 = new int[] {16842927, 16843072, 2130903169, 2130903267, 2130903268, 2130903341, 2130903342, 2130903343, 2130903344, 2130903345, 2130903346, 2130903728, 2130903730, 2130903783, 2130903791, 2130903836, 2130903837, 2130903889, 2130904006, 2130904008, 2130904009, 2130904137, 2130904141, 2130904142, 2130904143, 2130904144, 2130904145, 2130904146, 2130904148, 2130904149};

    public static final int[] STYLEABLE_K6 = new int[] {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903118};

    /**
     * The first nine ids, 16843552 to 16843560, occupy positions 0 to 8 here and 14 to 22 in
     * STYLEABLE_h1.
     */
    public static final int[] STYLEABLE_L6 = new int[] {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904173};

    public static final int[] STYLEABLE_M6 = new int[] {16842960, 2130903108, 2130903334, 2130903335, 2130903429, 2130903635, 2130903825, 2130903873, 2130903983, 2130904174, 2130904176};

    /**
     * 2130903338 opens this array and is position 1 of STYLEABLE_T4.
     */
    public static final int[] STYLEABLE_N6 = new int[] {2130903338, 2130903915, 2130903916, 2130903917, 2130903918};

    public static final int[] STYLEABLE_O6 = new int[] {16842752, 16842970, 2130903859, 2130903862, 2130904117};

    public static final int[] STYLEABLE_P6 = new int[] {16842964, 2130903118, 2130903119};

    /**
     * Its one id, 16842948, is also position 0 of STYLEABLE_h1, STYLEABLE_i1, STYLEABLE_k1,
     * STYLEABLE_g2 and STYLEABLE_q4, and position 1 of STYLEABLE_h2.
     */
    public static final int[] STYLEABLE_Q6 = new int[] {16842948};

    /**
     * Three entries, positions 0 to 2. 16842960 at its front is also the first entry of
     * STYLEABLE_i, STYLEABLE_T4 and STYLEABLE_M6, and position 1 of STYLEABLE_V1.
     */
    public static final int[] STYLEABLE_R6 = new int[] {16842960, 16842994, 16842995};

}
