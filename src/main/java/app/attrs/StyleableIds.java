/*
 * Holds constant int arrays of ids, grouped into named sets. In every array the values are
 * strictly ascending with no repeats, so each id has exactly one index, and inserting or appending
 * an entry shifts the index of every entry after it. The same id often appears in several sets, so
 * editing one array never changes another, and a shared id must be edited in each set that lists
 * it.
 */
package app.attrs;

/**
 * Abstract with only static fields, so it is never instantiated directly and the arrays are read
 * through the class name.
 */
public abstract class StyleableIds {

  /**
   * 29 entries. 2130968937 through 2130968942 also appear in attrSetW, and five of attrSetD's six
   * ids are here too.
   */
  public static final int[] attrSetA =
      new int[] {
        2130968659, 2130968666, 2130968667, 2130968937, 2130968938, 2130968939, 2130968940,
        2130968941, 2130968942, 2130968985, 2130969006, 2130969007, 2130969044, 2130969190,
        2130969198, 2130969207, 2130969208, 2130969215, 2130969238, 2130969265, 2130969406,
        2130969577, 2130969634, 2130969643, 2130969644, 2130969835, 2130969840, 2130970000,
        2130970015
      };

  /**
   * Single-entry sets like this one, attrSetC and attrSetK are still arrays, so the lone id sits
   * at index 0.
   */
  public static final int[] attrSetB = new int[] {16842931};

  public static final int[] attrSetC = new int[] {16843071};

  /**
   * Six entries. Every one except 2130968828 also appears in attrSetA, in the same relative order.
   */
  public static final int[] attrSetD =
      new int[] {2130968659, 2130968666, 2130968828, 2130969190, 2130969840, 2130970015};

  /**
   * Eight entries. Its first id, 16842994, also sits at index 1 of attrSetZ.
   */
  public static final int[] attrSetE =
      new int[] {
        16842994, 2130968739, 2130968742, 2130969394, 2130969395, 2130969573, 2130969764,
        2130969784
      };

  public static final int[] attrSetF =
      new int[] {16843033, 2130969802, 2130969997, 2130969998};

  public static final int[] attrSetG =
      new int[] {16843074, 2130969988, 2130969989, 2130969990};

  /**
   * Its first id, 16842804, is also the first entry of attrSetI.
   */
  public static final int[] attrSetH =
      new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

  /**
   * 22 entries. Its last four ids are the same as the last four of attrSetV.
   */
  public static final int[] attrSetI =
      new int[] {
        16842804, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130969024,
        2130969025, 2130969026, 2130969027, 2130969029, 2130969030, 2130969031, 2130969032,
        2130969048, 2130969122, 2130969163, 2130969173, 2130969298, 2130969387, 2130969886,
        2130969957
      };

  /**
   * The largest set. It starts with two small ids, and the rest run in ascending order up to
   * 2130970105.
   */
  public static final int[] attrSetJ =
      new int[] {
        16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582,
        2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589,
        2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597,
        2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604,
        2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968615,
        2130968623, 2130968624, 2130968625, 2130968626, 2130968649, 2130968711, 2130968731,
        2130968732, 2130968733, 2130968734, 2130968735, 2130968745, 2130968746, 2130968774,
        2130968786, 2130968845, 2130968846, 2130968847, 2130968851, 2130968852, 2130968853,
        2130968854, 2130968880, 2130968882, 2130968904, 2130968953, 2130969003, 2130969004,
        2130969005, 2130969012, 2130969017, 2130969037, 2130969038, 2130969041, 2130969042,
        2130969043, 2130969207, 2130969229, 2130969390, 2130969391, 2130969392, 2130969393,
        2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402,
        2130969403, 2130969404, 2130969606, 2130969607, 2130969608, 2130969633, 2130969635,
        2130969661, 2130969663, 2130969664, 2130969665, 2130969702, 2130969703, 2130969704,
        2130969705, 2130969794, 2130969795, 2130969850, 2130969921, 2130969923, 2130969924,
        2130969925, 2130969927, 2130969928, 2130969929, 2130969930, 2130969945, 2130969946,
        2130970018, 2130970019, 2130970021, 2130970022, 2130970075, 2130970096, 2130970097,
        2130970098, 2130970099, 2130970100, 2130970101, 2130970102, 2130970103, 2130970104,
        2130970105
      };

  public static final int[] attrSetK = new int[] {2130968629};

  public static final int[] attrSetL =
      new int[] {16843016, 2130968771, 2130968772, 2130968773};

  public static final int[] attrSetM =
      new int[] {16843015, 2130968736, 2130968747, 2130968748};

  public static final int[] attrSetN =
      new int[] {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130969007, 2130969015, 2130969505,
        2130969759
      };

  public static final int[] attrSetO = new int[] {16843436, 16843437};

  /**
   * Five of these six ids also appear in attrSetQ, and 16843232 is the one that does not.
   */
  public static final int[] attrSetP =
      new int[] {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

  /**
   * 23 entries. The thirteen smaller ids come first, then ten larger ones, which keeps the
   * ascending order.
   */
  public static final int[] attrSetQ =
      new int[] {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
        16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613,
        2130968631, 2130968936, 2130969222, 2130969223, 2130969585, 2130969754, 2130970024
      };

  public static final int[] attrSetR =
      new int[] {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969639,
        2130969828
      };

  public static final int[] attrSetS = new int[] {16843126, 16843465, 2130969595};

  public static final int[] attrSetT = new int[] {2130969597, 2130969604};

  /**
   * 2130969634, the last entry here, also appears in attrSetA and attrSetW.
   */
  public static final int[] attrSetU =
      new int[] {16842930, 16843126, 16843131, 16843362, 2130969634};

  public static final int[] attrSetV =
      new int[] {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
        16843107, 16843108, 16843692, 16844165, 2130969163, 2130969173, 2130969886, 2130969957
      };

  /**
   * 30 entries. 2130968937 through 2130968942, 2130969406, 2130969634, 2130969835 and 2130970000
   * are shared with attrSetA.
   */
  public static final int[] attrSetW =
      new int[] {
        16842927, 16843072, 2130968737, 2130968829, 2130968830, 2130968937, 2130968938,
        2130968939, 2130968940, 2130968941, 2130968942, 2130969406, 2130969408, 2130969495,
        2130969506, 2130969574, 2130969575, 2130969634, 2130969835, 2130969838, 2130969839,
        2130970000, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009,
        2130970012, 2130970013
      };

  public static final int[] attrSetX =
      new int[] {16842752, 16842970, 2130969599, 2130969602, 2130969967};

  public static final int[] attrSetY = new int[] {16842964, 2130968668, 2130968669};

  /**
   * All three ids are shared: 16842960 with attrSetP and attrSetQ, and 16842994 with attrSetE.
   */
  public static final int[] attrSetZ = new int[] {16842960, 16842994, 16842995};
}
