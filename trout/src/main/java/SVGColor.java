/*
 * Defines a fixed set of named colors, each pairing a lowercase name string with an opaque
 * java.awt.Color, and offers lookup by that name. Each public constant is built through the
 * private constructor, collected into the _colors array, and then loaded into a name-keyed HashMap
 * by the static initializer. Static initializers run in textual order, so the constants exist
 * before the array is built and the array exists before the map is filled; once the class is
 * loaded, getSVGColor and getColorNames see the full set. Lookups are exact string matches; no hex
 * or rgb() forms are parsed here.
 */
import java.awt.Color;
import java.util.HashMap;
import java.util.Set;

/**
 * Instances cannot change once built, and only this class can create them, so the public constants
 * are the whole set. Comparing with == tells constants apart, but two different constants can hold
 * equal colors.
 */
public class SVGColor {
	// SVGカラー定義
	public final static SVGColor aliceblue = new SVGColor("aliceblue", new Color(240,248,255));
	public final static SVGColor antiquewhite = new SVGColor("antiquewhite", new Color(250,235,215));
	/**
	 * aqua and cyan (further down) carry the same components 0,255,255 but are separate SVGColor
	 * objects. So aqua == cyan is false, while aqua.getColor().equals(cyan.getColor()) is true,
	 * because Color.equals compares the packed RGB value.
	 */
	public final static SVGColor aqua = new SVGColor("aqua", new Color(0,255,255));
	public final static SVGColor aquamarine = new SVGColor("aquamarine", new Color(127,255,212));
	public final static SVGColor azure = new SVGColor("azure", new Color(240,255,255));
	public final static SVGColor beige = new SVGColor("beige", new Color(245,245,220));
	public final static SVGColor bisque = new SVGColor("bisque", new Color(255,228,196));
	public final static SVGColor black = new SVGColor("black", new Color(0,0,0));
	public final static SVGColor blanchedalmond = new SVGColor("blanchedalmond", new Color(255,235,205));
	public final static SVGColor blue = new SVGColor("blue", new Color(0,0,255));
	public final static SVGColor blueviolet = new SVGColor("blueviolet", new Color(138,43,226));
	public final static SVGColor brown = new SVGColor("brown", new Color(165,42,42));
	public final static SVGColor burlywood = new SVGColor("burlywood", new Color(222,184,135));
	public final static SVGColor cadetblue = new SVGColor("cadetblue", new Color(95,158,160));
	public final static SVGColor chartreuse = new SVGColor("chartreuse", new Color(127,255,0));
	public final static SVGColor chocolate = new SVGColor("chocolate", new Color(210,105,30));
	public final static SVGColor coral = new SVGColor("coral", new Color(255,127,80));
	public final static SVGColor cornflowerblue = new SVGColor("cornflowerblue", new Color(100,149,237));
	public final static SVGColor cornsilk = new SVGColor("cornsilk", new Color(255,248,220));
	public final static SVGColor crimson = new SVGColor("crimson", new Color(220,20,60));
	/**
	 * Same components as aqua, so mapping a Color back to a name is not unique for this pair.
	 */
	public final static SVGColor cyan = new SVGColor("cyan", new Color(0,255,255));
	public final static SVGColor darkblue = new SVGColor("darkblue", new Color(0,0,139));
	public final static SVGColor darkcyan = new SVGColor("darkcyan", new Color(0,139,139));
	public final static SVGColor darkgoldenrod = new SVGColor("darkgoldenrod", new Color(184,134,11));
	/**
	 * darkgray has components of 169, larger than gray's 128, so in this table darkgray renders
	 * lighter than gray; the names do not order the grays by lightness.
	 */
	public final static SVGColor darkgray = new SVGColor("darkgray", new Color(169,169,169));
	public final static SVGColor darkgreen = new SVGColor("darkgreen", new Color(0,100,0));
	public final static SVGColor darkkhaki = new SVGColor("darkkhaki", new Color(189,183,107));
	public final static SVGColor darkmagenta = new SVGColor("darkmagenta", new Color(139,0,139));
	public final static SVGColor darkolivegreen = new SVGColor("darkolivegreen", new Color(85,107,47));
	public final static SVGColor darkorange = new SVGColor("darkorange", new Color(255,140,0));
	public final static SVGColor darkorchid = new SVGColor("darkorchid", new Color(153,50,204));
	public final static SVGColor darkred = new SVGColor("darkred", new Color(139,0,0));
	public final static SVGColor darksalmon = new SVGColor("darksalmon", new Color(233,150,122));
	public final static SVGColor darkseagreen = new SVGColor("darkseagreen", new Color(143,188,143));
	public final static SVGColor darkslateblue = new SVGColor("darkslateblue", new Color(72,61,139));
	public final static SVGColor darkslategray = new SVGColor("darkslategray", new Color(47,79,79));
	public final static SVGColor darkturquoise = new SVGColor("darkturquoise", new Color(0,206,209));
	public final static SVGColor darkviolet = new SVGColor("darkviolet", new Color(148,0,211));
	public final static SVGColor deeppink = new SVGColor("deeppink", new Color(255,20,147));
	public final static SVGColor deepskyblue = new SVGColor("deepskyblue", new Color(0,191,255));
	public final static SVGColor dimgray = new SVGColor("dimgray", new Color(105,105,105));
	public final static SVGColor dodgerblue = new SVGColor("dodgerblue", new Color(30,144,255));
	public final static SVGColor firebrick = new SVGColor("firebrick", new Color(178,34,34));
	public final static SVGColor floralwhite = new SVGColor("floralwhite", new Color(255,250,240));
	public final static SVGColor forestgreen = new SVGColor("forestgreen", new Color(34,139,34));
	/**
	 * fuchsia and magenta share 255,0,255, another pair of distinct names with equal colors.
	 */
	public final static SVGColor fuchsia = new SVGColor("fuchsia", new Color(255,0,255));
	public final static SVGColor gainsboro = new SVGColor("gainsboro", new Color(220,220,220));
	public final static SVGColor ghostwhite = new SVGColor("ghostwhite", new Color(248,248,255));
	public final static SVGColor gold = new SVGColor("gold", new Color(255,215,0));
	public final static SVGColor goldenrod = new SVGColor("goldenrod", new Color(218,165,32));
	/**
	 * gray, green, maroon, navy, olive, purple and teal use 128 rather than 255 for their full
	 * channels, and silver uses 192. For example, green is 0,128,0 while lime is 0,255,0.
	 */
	public final static SVGColor gray = new SVGColor("gray", new Color(128,128,128));
	public final static SVGColor green = new SVGColor("green", new Color(0,128,0));
	public final static SVGColor greenyellow = new SVGColor("greenyellow", new Color(173,255,47));
	public final static SVGColor honeydew = new SVGColor("honeydew", new Color(240,255,240));
	public final static SVGColor hotpink = new SVGColor("hotpink", new Color(255,105,180));
	public final static SVGColor indianred = new SVGColor("indianred", new Color(205,92,92));
	public final static SVGColor indigo = new SVGColor("indigo", new Color(75,0,130));
	public final static SVGColor ivory = new SVGColor("ivory", new Color(255,255,240));
	public final static SVGColor khaki = new SVGColor("khaki", new Color(240,230,140));
	public final static SVGColor lavender = new SVGColor("lavender", new Color(230,230,250));
	public final static SVGColor lavenderblush = new SVGColor("lavenderblush", new Color(255,240,245));
	public final static SVGColor lawngreen = new SVGColor("lawngreen", new Color(124,252,0));
	public final static SVGColor lemonchiffon = new SVGColor("lemonchiffon", new Color(255,250,205));
	public final static SVGColor lightblue = new SVGColor("lightblue", new Color(173,216,230));
	public final static SVGColor lightcoral = new SVGColor("lightcoral", new Color(240,128,128));
	public final static SVGColor lightcyan = new SVGColor("lightcyan", new Color(224,255,255));
	public final static SVGColor lightgoldenrodyellow = new SVGColor("lightgoldenrodyellow", new Color(250,250,210));
	public final static SVGColor lightgray = new SVGColor("lightgray", new Color(211,211,211));
	public final static SVGColor lightgreen = new SVGColor("lightgreen", new Color(144,238,144));
	public final static SVGColor lightpink = new SVGColor("lightpink", new Color(255,182,193));
	public final static SVGColor lightsalmon = new SVGColor("lightsalmon", new Color(255,160,122));
	public final static SVGColor lightseagreen = new SVGColor("lightseagreen", new Color(32,178,170));
	public final static SVGColor lightskyblue = new SVGColor("lightskyblue", new Color(135,206,250));
	public final static SVGColor lightslategray = new SVGColor("lightslategray", new Color(119,136,153));
	public final static SVGColor lightsteelblue = new SVGColor("lightsteelblue", new Color(176,196,222));
	public final static SVGColor lightyellow = new SVGColor("lightyellow", new Color(255,255,224));
	public final static SVGColor lime = new SVGColor("lime", new Color(0,255,0));
	public final static SVGColor limegreen = new SVGColor("limegreen", new Color(50,205,50));
	public final static SVGColor linen = new SVGColor("linen", new Color(250,240,230));
	public final static SVGColor magenta = new SVGColor("magenta", new Color(255,0,255));
	public final static SVGColor maroon = new SVGColor("maroon", new Color(128,0,0));
	public final static SVGColor mediumaquamarine = new SVGColor("mediumaquamarine", new Color(102,205,170));
	public final static SVGColor mediumblue = new SVGColor("mediumblue", new Color(0,0,205));
	public final static SVGColor mediumorchid = new SVGColor("mediumorchid", new Color(186,85,211));
	public final static SVGColor mediumpurple = new SVGColor("mediumpurple", new Color(147,112,219));
	public final static SVGColor mediumseagreen = new SVGColor("mediumseagreen", new Color(60,179,113));
	public final static SVGColor mediumslateblue = new SVGColor("mediumslateblue", new Color(123,104,238));
	public final static SVGColor mediumspringgreen = new SVGColor("mediumspringgreen", new Color(0,250,154));
	public final static SVGColor mediumturquoise = new SVGColor("mediumturquoise", new Color(72,209,204));
	public final static SVGColor mediumvioletred = new SVGColor("mediumvioletred", new Color(199,21,133));
	public final static SVGColor midnightblue = new SVGColor("midnightblue", new Color(25,25,112));
	public final static SVGColor mintcream = new SVGColor("mintcream", new Color(245,255,250));
	public final static SVGColor mistyrose = new SVGColor("mistyrose", new Color(255,228,225));
	public final static SVGColor moccasin = new SVGColor("moccasin", new Color(255,228,181));
	public final static SVGColor navajowhite = new SVGColor("navajowhite", new Color(255,222,173));
	public final static SVGColor navy = new SVGColor("navy", new Color(0,0,128));
	public final static SVGColor oldlace = new SVGColor("oldlace", new Color(253,245,230));
	public final static SVGColor olive = new SVGColor("olive", new Color(128,128,0));
	public final static SVGColor olivedrab = new SVGColor("olivedrab", new Color(107,142,35));
	public final static SVGColor orange = new SVGColor("orange", new Color(255,165,0));
	public final static SVGColor orangered = new SVGColor("orangered", new Color(255,69,0));
	public final static SVGColor orchid = new SVGColor("orchid", new Color(218,112,214));
	public final static SVGColor palegoldenrod = new SVGColor("palegoldenrod", new Color(238,232,170));
	public final static SVGColor palegreen = new SVGColor("palegreen", new Color(152,251,152));
	public final static SVGColor paleturquoise = new SVGColor("paleturquoise", new Color(175,238,238));
	public final static SVGColor palevioletred = new SVGColor("palevioletred", new Color(219,112,147));
	public final static SVGColor papayawhip = new SVGColor("papayawhip", new Color(255,239,213));
	public final static SVGColor peachpuff = new SVGColor("peachpuff", new Color(255,218,185));
	public final static SVGColor peru = new SVGColor("peru", new Color(205,133,63));
	public final static SVGColor pink = new SVGColor("pink", new Color(255,192,203));
	public final static SVGColor plum = new SVGColor("plum", new Color(221,160,221));
	public final static SVGColor powderblue = new SVGColor("powderblue", new Color(176,224,230));
	public final static SVGColor purple = new SVGColor("purple", new Color(128,0,128));
	public final static SVGColor red = new SVGColor("red", new Color(255,0,0));
	public final static SVGColor rosybrown = new SVGColor("rosybrown", new Color(188,143,143));
	public final static SVGColor royalblue = new SVGColor("royalblue", new Color(65,105,225));
	public final static SVGColor saddlebrown = new SVGColor("saddlebrown", new Color(139,69,19));
	public final static SVGColor salmon = new SVGColor("salmon", new Color(250,128,114));
	public final static SVGColor sandybrown = new SVGColor("sandybrown", new Color(244,164,96));
	public final static SVGColor seagreen = new SVGColor("seagreen", new Color(46,139,87));
	public final static SVGColor seashell = new SVGColor("seashell", new Color(255,245,238));
	public final static SVGColor sienna = new SVGColor("sienna", new Color(160,82,45));
	public final static SVGColor silver = new SVGColor("silver", new Color(192,192,192));
	public final static SVGColor skyblue = new SVGColor("skyblue", new Color(135,206,235));
	public final static SVGColor slateblue = new SVGColor("slateblue", new Color(106,90,205));
	public final static SVGColor slategray = new SVGColor("slategray", new Color(112,128,144));
	public final static SVGColor snow = new SVGColor("snow", new Color(255,250,250));
	public final static SVGColor springgreen = new SVGColor("springgreen", new Color(0,255,127));
	public final static SVGColor steelblue = new SVGColor("steelblue", new Color(70,130,180));
	public final static SVGColor tan = new SVGColor("tan", new Color(210,180,140));
	public final static SVGColor teal = new SVGColor("teal", new Color(0,128,128));
	public final static SVGColor thistle = new SVGColor("thistle", new Color(216,191,216));
	public final static SVGColor tomato = new SVGColor("tomato", new Color(255,99,71));
	public final static SVGColor turquoise = new SVGColor("turquoise", new Color(64,224,208));
	public final static SVGColor violet = new SVGColor("violet", new Color(238,130,238));
	public final static SVGColor wheat = new SVGColor("wheat", new Color(245,222,179));
	public final static SVGColor white = new SVGColor("white", new Color(255,255,255));
	public final static SVGColor whitesmoke = new SVGColor("whitesmoke", new Color(245,245,245));
	public final static SVGColor yellow = new SVGColor("yellow", new Color(255,255,0));
	/**
	 * A new constant must be declared above _colors, because the array initializer can only refer
	 * to fields already declared. It must also be listed in the array, or it cannot be found by
	 * name.
	 */
	public final static SVGColor yellowgreen = new SVGColor("yellowgreen", new Color(154,205,50));

	/**
	 * Serves only as the source for the map, so its order does not matter: entries are looked up
	 * by name. The listing here differs slightly from declaration order (crimson before cornsilk),
	 * with no effect. A constant left out of this array stays usable as a field, but getSVGColor
	 * returns null for its name. If two entries had the same name, the later one would replace the
	 * earlier in the map.
	 */
	private final static SVGColor[] _colors = {
		aliceblue,antiquewhite,aqua,aquamarine,azure,beige,bisque,black,blanchedalmond,
		blue,blueviolet,brown,burlywood,cadetblue,chartreuse,chocolate,coral,cornflowerblue,crimson,
		cornsilk,cyan,darkblue,darkcyan,darkgoldenrod,darkgray,darkgreen,darkkhaki,darkmagenta,
		darkolivegreen,darkorange,darkorchid,darkred,darksalmon,darkseagreen,darkslateblue,
		darkslategray,darkturquoise,darkviolet,deeppink,deepskyblue,dimgray,dodgerblue,
		firebrick,floralwhite,forestgreen,fuchsia,gainsboro,ghostwhite,gold,goldenrod,
		gray,green,greenyellow,honeydew,hotpink,indianred,indigo,ivory,khaki,
		lavender,lavenderblush,lawngreen,lemonchiffon,lightblue,lightcoral,lightcyan,
		lightgoldenrodyellow,lightgray,lightgreen,lightpink,lightsalmon,lightseagreen,
		lightskyblue,lightslategray,lightsteelblue,lightyellow,lime,limegreen,linen,
		magenta,maroon,mediumaquamarine,mediumblue,mediumorchid,mediumpurple,mediumseagreen,
		mediumslateblue,mediumspringgreen,mediumturquoise,mediumvioletred,midnightblue,
		mintcream,mistyrose,moccasin,navajowhite,navy,oldlace,olive,olivedrab,orange,
		orangered,orchid,palegoldenrod,palegreen,paleturquoise,palevioletred,papayawhip,
		peachpuff,peru,pink,plum,powderblue,purple,red,rosybrown,royalblue,saddlebrown,
		salmon,sandybrown,seagreen,seashell,sienna,silver,skyblue,slateblue,slategray,
		snow,springgreen,steelblue,tan,teal,thistle,tomato,turquoise,violet,wheat,
		white,whitesmoke,yellow,yellowgreen
	};

	/**
	 * Raw HashMap from name String to SVGColor; because it is untyped, getSVGColor has to cast the
	 * result. It is filled once during class initialization, and no method here modifies it
	 * afterwards.
	 */
	private static HashMap _colormap = new HashMap();

	static {
		// Runs after _colors and _colormap are initialized, since static initializers and blocks
		// execute in textual order. It walks the array once; for example, index 0 puts "aliceblue"
		// mapped to the aliceblue constant.
		for (int i = 0;i < _colors.length;i++) {
			// The key is taken from the object itself rather than written out again, so a key can
			// never differ from its constant's own name.
			_colormap.put(_colors[i].getName(), _colors[i]);
		}
	}

	/**
	 * Both fields are set only in the constructor and have no setters, so an instance's name and
	 * color never change.
	 */
	private String _name;
	private Color _color;

	/**
	 * Private, so the only instances are the constants declared above, and outside code cannot add
	 * colors to the table.
	 */
	private SVGColor(String name,Color color) {
		_name = name;
		_color = color;
	}

	public String getName(){
		return _name;
	}

	/**
	 * Returns the shared Color object itself; Color has no mutators, so callers cannot alter a
	 * constant through it.
	 */
	public Color getColor() {
		return _color;
	}

	/**
	 * Returns HashMap's live key-set view, not a snapshot. Its iteration order is neither
	 * alphabetical nor declaration order. Removing a name through the view would also remove that
	 * color from the map, after which getSVGColor would return null for it.
	 */
	public static Set getColorNames() {
		return _colormap.keySet();
	}
	
	/**
	 * Exact, case-sensitive lookup: getSVGColor("navy") returns the constant holding 0,0,128.
	 * "Navy", " navy" or an unknown name returns null, and so does null, since no null key is ever
	 * stored. Callers must check for null before calling getColor.
	 */
	public static SVGColor getSVGColor(String name) {
		return (SVGColor)_colormap.get(name);
	}
}
