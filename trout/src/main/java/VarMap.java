/*
 * Stores named values in a raw HashMap and prints them as fixed-width text tables through a
 * Printer. A name maps either to a Double, stored by put with a double, or to a String, stored by
 * put with a String. The two-argument PrintMap treats every value as a Double and formats it with
 * DecimalFormat. The three-argument PrintMap treats every value as a String and picks its heading
 * and column layout by a selection code from 0 to 8. Both walk a sorted copy of the keys, print a
 * heading once before the first row, print printBar and then printValue for each entry, and close
 * with one more bar; printBar and printValue take the same type code, with -1 meaning the numeric
 * table.
 */
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

/**
 *リスト：VarMap.java
 *VarMapクラス
 *数学関数（組み込み）の変数・自作関数・変数値(保存)表示用
 */
//HashMapをラップしたVarMap管理クラス
public class VarMap {

    ////////////
    // fields //
    ////////////

    // keyがString でvalueがDoubleまたはStringのHashMap
    private HashMap _hash;


    /////////////////
    // constructor //
    /////////////////
    public VarMap() {
        // デフォルトの 1000 を初期容量に指定
        this( 1000 );
    }
    //constructor（decleared as VarMap(int initialCapacity)）
    //HashMapを生成
    public VarMap( int initialCapacity ) {
        // 初期容量設定
        _hash = new HashMap( initialCapacity );
    }


    // getters / setters //
    ///////////////////////
    //putメソッド（変数 Double）変数をマップに代入
    public void put( String name , double dValue ) {
        // Boxes the value as a Double so that get and the two-argument PrintMap can cast it back;
        // putting again under the same name replaces the earlier value, whatever its type.
        _hash.put( name , new Double( dValue ) );
    }
    //putメソッド（変数 String）変数をマップに代入
    public void put( String name , String sValue ) {
        // Shares one key space with the double overload, so storing a String under a name makes
        // get on that name throw ClassCastException.
        _hash.put( name , sValue );
    }
    //removeメソッド 変数をマップから削除
    public void remove( String name ){
        // An absent name leaves the map unchanged.
        _hash.remove( name );
    }
    //getメソッド Doubleの変数をマップから取得
    public double get( String name ) {
        // If the name is absent the map returns null and the unboxing throws NullPointerException;
        // if a String is stored under it the cast throws ClassCastException, so callers that are
        // unsure should test with exist first.
        return ( ( Double )_hash.get( name ) ).doubleValue();
    }
    //getStringメソッド Stringの変数をマップから取得
    public String getString( String name ){
        // Returns null for an absent name and throws ClassCastException when a Double is stored
        // under it.
        return ( String )_hash.get( name );
    }    
    //マップ全体をHashMap型で返す
    public HashMap getMap(){
        // Hands out the internal map itself, so entries added or removed through it change this
        // VarMap too.
        return( _hash );
    }
    //キーがマップに存在するか判定
    public boolean exist( String name ){
        // Uses containsKey, so a name stored with a null String counts as present even though
        // getString returns null for it.
        return( _hash.containsKey( name ) );
    }    
    //マップをクリア
    public void clear( ){
        // After clearing, both PrintMap methods print their no-value message instead of a table.
        _hash.clear( );
    }


    // common methods //
    ////////////////////
    //PrintMap(printer , title)
    //マップ表示メソッド（数式文字列,値ごと）
    public void PrintMap( Printer printer , String title ){
        // flag records whether the heading has been printed; it is still false after the loop only
        // when the map was empty, and that picks the message over the closing bar.
        boolean flag = false;
        // Iterating a TreeMap copy of the map lists the rows in ascending String order of their
        // keys, whatever order the HashMap holds them in.
        for( Iterator iter = new TreeMap( _hash ).keySet().iterator(); iter.hasNext(); ){
            //同じ表の表題は１回のみ表示
            if( flag  == false ){
                // Title line: a blank line, a tab, then the title followed by 表.
                StringBuffer strbuf = new StringBuffer( 50 );                       
                strbuf.append('\n');
                strbuf.append('\t');
                strbuf.append( title );
                strbuf.append("表");                            
                printer.println( strbuf.toString() );
                // Type -1 selects the bar of a tab plus 89 dashes, the same 90-character width as
                // the header and value rows built below.
                this.printBar( printer , -1 );
                strbuf = new StringBuffer( 90 );
                strbuf.append("\t ");
                strbuf.append( title );
                // Pads the name column with spaces until the buffer is exactly 43 characters, so
                // the 値 header starts at a fixed offset.
                while( strbuf.length() != 43 ){
                    strbuf.append( ' ' );
                }
                strbuf.append("\t ");
                strbuf.append( "値" );
                // Pads to the buffer capacity, 90 here, so the header row has the same width as
                // the bar.
                while( strbuf.length() != strbuf.capacity() ){
                    strbuf.append( ' ' );
                }
                printer.println( strbuf.toString() );
                flag = true;
            }
            //マップ表示
            String key = ( String )iter.next();
            // This overload requires that every value be a Double; a String stored by the other
            // put makes this cast throw ClassCastException.
            Double db = (Double)_hash.get(key);
            
            // The pattern forces at least one integer digit and one fraction digit, so 3 prints as
            // 3.0.
            DecimalFormat df = new DecimalFormat("####0.0#############################");
            // Caps the fraction digits by the length of the floored value's Double string so the
            // output stays near 15 characters; 3.14159 floors to "3.0" (length 3), allowing 12
            // fraction digits, while 1234.5 floors to "1234.0" (length 6), allowing 9.
            df.setMaximumFractionDigits(15 - new Double(Math.floor(db.doubleValue())).toString().length());
            String strValue = df.format( db );
            // A bar precedes each row, so rows are separated by lines and the heading is separated
            // from the first row.
            this.printBar( printer , -1 );
            // Prints in the -1 layout: the key padded to at least 45 characters, then the
            // formatted value.
            this.printValue( printer , -1 , key , strValue );
        }
        //表全体の終端部
        if( flag == true ){
            // The closing bar is printed only when at least one row was.
            this.printBar( printer , -1 );
        }else{
            // Reached only for an empty map, because the loop body never ran.
            printer.println("\t変数に値がありません。");
        }
    }
    //PrintMap(printer,title,selection)
    //マップ表示メソッド（数式文字列,値ごと）
    public void PrintMap( Printer printer , String title , int selection ){
        // Same role as in the other overload: false after the loop only when the map is empty.
        boolean flag = false;        
        for( Iterator iter = new TreeMap( _hash ).keySet().iterator(); iter.hasNext(); ){
            if( flag == false ){
                //見出し
                switch( selection ){ 
                    // Layout 0 has name, description and value columns, 120 characters wide,
                    // matching printBar and printValue for type 0.
                    case 0 :{
                        StringBuffer strbuf = new StringBuffer( 50 );                       
                        strbuf.append('\n');
                        strbuf.append('\t');
                        strbuf.append( title );
                        strbuf.append("表");                            
                        printer.println( strbuf.toString() );
                        this.printBar( printer , selection );                    
                        strbuf = new StringBuffer( 120 );
                        strbuf.append("\t ");
                        strbuf.append( title );
                        strbuf.append("名");
                        while( strbuf.length() != 22 ){
                            strbuf.append( ' ' );
                        }
                        strbuf.append( '\t' );
                        strbuf.append( "説明" );
                        while( strbuf.length() != 43 ){
                            strbuf.append( ' ' );
                        }
                        strbuf.append("\t ");
                        strbuf.append( "値" );                        
                        while( strbuf.length() != strbuf.capacity() ){
                            strbuf.append( ' ' );
                        }
                        printer.println( strbuf.toString() );
                    }break;
                    // Layout 1 prefixes 三角 to the title and has name, argument and description
                    // columns, 150 characters wide.
                    case 1 :{
                        StringBuffer strbuf = new StringBuffer( 50 );
                        strbuf.append('\n');
                        strbuf.append('\t');
                        strbuf.append("三角");
                        strbuf.append( title );
                        strbuf.append("表");
                        printer.println( strbuf.toString() );
                        this.printBar( printer , selection );
                        strbuf = new StringBuffer( 150 );
                        strbuf.append("\t ");
                        strbuf.append( title );
                        strbuf.append("名");
                        while( strbuf.length() != 22 ){
                            strbuf.append( ' ' );
                        }
                        strbuf.append( '\t' );
                        strbuf.append( "引数" );
                        while( strbuf.length() != 35 ){
                            strbuf.append( ' ' );
                        }
                        strbuf.append("\t ");
                        strbuf.append( "説明" );
                        while( strbuf.length() != strbuf.capacity() ){
                            strbuf.append( ' ' );
                        }
                        printer.println( strbuf.toString() );
                    }break;
                    // Layout 2 has symbol and description columns, 90 characters wide; printValue
                    // shows a symbol derived from the key rather than the key itself.
                    case 2 :{
                        StringBuffer strbuf = new StringBuffer( 50 );
                        strbuf.append('\n');
                        strbuf.append('\t');
                        strbuf.append( title );
                        strbuf.append("表");
                        printer.println( strbuf.toString() );
                        this.printBar( printer , selection );
                        strbuf = new StringBuffer( 90 );
                        strbuf.append("\t 記号");
                        while( strbuf.length() != 23 ){
                            strbuf.append( ' ' );
                        }
                        strbuf.append("\t ");
                        strbuf.append( "説明" );
                        while( strbuf.length() != strbuf.capacity() ){
                            strbuf.append( ' ' );
                        }
                        printer.println( strbuf.toString() );
                    }break;
                    // Layout 3 has 機能 and description columns at 90 characters, the same shape
                    // that printValue type 3 fills.
                    case 3 :{
                        StringBuffer strbuf = new StringBuffer( 50 );
                        strbuf.append('\n');
                        strbuf.append('\t');
                        strbuf.append( title );
                        strbuf.append("表");
                        printer.println( strbuf.toString() );
                        this.printBar( printer , selection );
                        strbuf = new StringBuffer( 90 );
                        strbuf.append("\t 機能");
                        while( strbuf.length() != 23 ){
                            strbuf.append( ' ' );
                        }
                        strbuf.append("\t ");
                        strbuf.append( "説明" );
                        while( strbuf.length() != strbuf.capacity() ){
                            strbuf.append( ' ' );
                        }
                        printer.println( strbuf.toString() );
                    }break;
                    // Layout 4 matches layout 1 except that its title prefix is 数学.
                    case 4 :{
                        StringBuffer strbuf = new StringBuffer( 50 );
                        strbuf.append('\n');
                        strbuf.append('\t');
                        strbuf.append( "数学" );
                        strbuf.append( title );
                        strbuf.append("表");
                        printer.println( strbuf.toString() );
                        this.printBar( printer , selection );
                        strbuf = new StringBuffer( 150 );
                        strbuf.append("\t ");
                        strbuf.append( title );
                        strbuf.append("名");
                        while( strbuf.length() != 22 ){
                            strbuf.append( ' ' );
                        }
                        strbuf.append( '\t' );
                        strbuf.append( "引数" );
                        while( strbuf.length() != 35 ){
                            strbuf.append( ' ' );
                        }
                        strbuf.append("\t ");
                        strbuf.append( "説明" );
                        while( strbuf.length() != strbuf.capacity() ){
                            strbuf.append( ' ' );
                        }
                        printer.println( strbuf.toString() );
                    }break;
                    // Layout 5 matches layout 1 except that its title prefix is 統計.
                    case 5 :{
                        StringBuffer strbuf = new StringBuffer( 50 );
                        strbuf.append('\n');
                        strbuf.append('\t');
                        strbuf.append( "統計" );
                        strbuf.append( title );
                        strbuf.append("表");
                        printer.println( strbuf.toString() );
                        this.printBar( printer , selection );                    
                        strbuf = new StringBuffer( 150 );
                        strbuf.append("\t ");
                        strbuf.append( title );
                        strbuf.append("名");
                        while( strbuf.length() != 22 ){
                            strbuf.append( ' ' );
                        }
                        strbuf.append( '\t' );
                        strbuf.append( "引数" );
                        while( strbuf.length() != 35 ){
                            strbuf.append( ' ' );
                        }
                        strbuf.append("\t ");
                        strbuf.append( "説明" );
                        while( strbuf.length() != strbuf.capacity() ){
                            strbuf.append( ' ' );
                        }
                        printer.println( strbuf.toString() );
                    }break;
                    // Layout 6 prefixes 自作, fills the middle header with two full-width spaces and
                    // labels the last column 式.
                    case 6 :{
                        StringBuffer strbuf = new StringBuffer( 50 );
                        strbuf.append('\n');
                        strbuf.append('\t');
                        strbuf.append( "自作" );
                        strbuf.append( title );
                        strbuf.append("表");
                        printer.println( strbuf.toString() );
                        this.printBar( printer , selection );
                        strbuf = new StringBuffer( 150 );
                        strbuf.append("\t ");
                        strbuf.append( title );
                        strbuf.append("名");
                        while( strbuf.length() != 22 ){
                            strbuf.append( ' ' );
                        }
                        strbuf.append( '\t' );
                        strbuf.append("　　");
                        while( strbuf.length() != 35 ){
                            strbuf.append( ' ' );
                        }
                        strbuf.append("\t ");
                        strbuf.append( "式" );
                        while( strbuf.length() != strbuf.capacity() ){
                            strbuf.append( ' ' );
                        }
                        printer.println( strbuf.toString() );
                    }break;
                    // Layout 7 prefixes その他の and widens the name column to 37 characters and the
                    // argument column to 50, in a 200-character row.
                    case 7 :{
                        StringBuffer strbuf = new StringBuffer( 50 );
                        strbuf.append('\n');
                        strbuf.append('\t');
                        strbuf.append( "その他の" );
                        strbuf.append( title );
                        strbuf.append("表");
                        printer.println( strbuf.toString() );
                        this.printBar( printer , selection );
                        strbuf = new StringBuffer( 200 );
                        strbuf.append("\t ");
                        strbuf.append( title );
                        strbuf.append("名");
                        while( strbuf.length() != 37 ){
                            strbuf.append( ' ' );
                        }
                        strbuf.append( '\t' );
                        strbuf.append( "引数" );
                        while( strbuf.length() != 50 ){
                            strbuf.append( ' ' );
                        }
                        strbuf.append("\t ");
                        strbuf.append( "説明" );
                        while( strbuf.length() != strbuf.capacity() ){
                            strbuf.append( ' ' );
                        }
                        printer.println( strbuf.toString() );
                    }break;
                    // Layout 8 repeats layout 3.
                    case 8 :{
                        StringBuffer strbuf = new StringBuffer( 50 );
                        strbuf.append('\n');
                        strbuf.append('\t');
                        strbuf.append( title );
                        strbuf.append("表");
                        printer.println( strbuf.toString() );
                        this.printBar( printer , selection );
                        strbuf = new StringBuffer( 90 );
                        strbuf.append("\t 機能");
                        while( strbuf.length() != 23 ){
                            strbuf.append( ' ' );
                        }
                        strbuf.append("\t ");
                        strbuf.append( "説明" );
                        while( strbuf.length() != strbuf.capacity() ){
                            strbuf.append( ' ' );
                        }
                        printer.println( strbuf.toString() );
                    }break;
                    default :break;
                }
                // Set even for an unknown selection, so the end of the method then calls printBar,
                // which prints nothing, instead of printing the message.
                flag = true;    
            }
            //マップ表示
            String key = ( String )iter.next();
            // This overload requires that every value be a String; a Double stored by the other
            // put makes this cast throw ClassCastException.
            String param = (String)_hash.get(key);
            this.printBar( printer , selection );
            this.printValue( printer , selection , key , param );
        }
        //表全体の終端部
        if( flag == true ){
            this.printBar( printer , selection );
        }else{
            // Printed for an empty map whatever the selection.
            printer.println("\t自作関数がありません。");
        }
    }

    // inner mechanic method
    //表の種類に応じた幅の区切り線を表示
    private void printBar( Printer printer , int type ){
        // Each bar is a tab followed by dashes up to the buffer capacity: 119 dashes for type 0,
        // 149 for types 1, 4, 5, 6 and 7, and 89 for types -1, 2, 3 and 8; any other type prints
        // nothing.
        switch( type ){ 
            case 0 :{
                StringBuffer nbuf = new StringBuffer( 120 );
                nbuf.append( '\t' );
                while( nbuf.length() != nbuf.capacity() ){
                    nbuf.append('-');
                }
                printer.println( nbuf.toString() );
            }break;
            case 1 :
            case 4 :
            case 5 :
            case 6 :
            case 7 :{
                StringBuffer nbuf = new StringBuffer( 150 );
                nbuf.append( '\t' );
                while( nbuf.length() != nbuf.capacity() ){
                    nbuf.append('-');
                }
                printer.println( nbuf.toString() );
            }break;
            case -1 :
            case 2 :
            case 3 :
            case 8 :{
                StringBuffer nbuf = new StringBuffer( 90 );
                nbuf.append( '\t' );
                while( nbuf.length() != nbuf.capacity() ){
                    nbuf.append('-');
                }
                printer.println( nbuf.toString() );
            }break;
            default :break;
        }
    }
    /**
     * Builds one table row for the layout given by type: the key, or a text derived from it, in a
     * padded first column, an optional middle column, then sValue, padded to the buffer capacity.
     * An unknown type prints nothing.
     */
    private void printValue( Printer printer , int type  , String key , String sValue ){
        switch( type ){ 
            // The pad uses a less-than test, so a key longer than the column keeps its full length
            // and pushes the value to the right.
            case -1 :{
                StringBuffer nbuf = new StringBuffer( 90 );
                nbuf.append("\t ");
                nbuf.append( key );
                while( nbuf.length() < 45 ){
                    nbuf.append( ' ' );
                }
                nbuf.append("\t ");
                nbuf.append( sValue );
                while( nbuf.length() != nbuf.capacity() ){
                    nbuf.append( ' ' );
                }
                printer.println( nbuf.toString() );
            }break;
            // Six fixed keys get a description, each exactly 7 full-width characters, so the pad
            // to 40 starts from the same length; any other key gets an empty description column.
            case 0 :{
                StringBuffer nbuf = new StringBuffer( 120 );
                nbuf.append("\t ");
                nbuf.append( key );
                while( nbuf.length() != 25 ){
                    nbuf.append( ' ' );
                }
                nbuf.append( '\t' );
                if( key.equals("PI")){
                    nbuf.append("円周率　　　　");
                }else if(key.equals("E")){
                    nbuf.append("自然対数の底　");
                }else if(key.equals("G")){
                    nbuf.append("万有引力定数　");
                }else if(key.equals("g")){
                    nbuf.append("重力加速度　　");    
                }else if(key.equals("C")){
                    nbuf.append("真空中の光速　");
                }else if(key.equals("R")){
                    nbuf.append("地球の赤道半径");
                }
                while( nbuf.length() != 40 ){
                    nbuf.append( ' ' );
                }
                nbuf.append("\t ");
                nbuf.append( sValue );
                while( nbuf.length() != nbuf.capacity() ){
                    nbuf.append( ' ' );
                }
                printer.println( nbuf.toString() );
            }break;
            // strKey is a tab and a space followed by the key, so length-2 is the index of the
            // key's next-to-last character. For sin(x), strKey has length 8 and index 6 holds x,
            // so the argument column reads x; a y there gives x,y, an opening parenthesis gives
            // blanks, and anything else gives x,y,...
            case 1 :{
                StringBuffer nbuf = new StringBuffer( 150 );
                nbuf.append("\t ");
                nbuf.append( key );
                String strKey = nbuf.toString();
                while( nbuf.length() != 25 ){
                    nbuf.append( ' ' );
                }
                nbuf.append( '\t' );                
                if(strKey.length()-2 == strKey.lastIndexOf("x")){
                    nbuf.append("x      ");
                }else if(strKey.length()-2 == strKey.lastIndexOf("y")){
                    nbuf.append("x,y    ");
                }else if(strKey.length()-2 == strKey.lastIndexOf("(")){
                    nbuf.append("       ");
                }else{
                    nbuf.append("x,y,...");
                }
                while( nbuf.length() != 40 ){
                    nbuf.append( ' ' );
                }
                nbuf.append("\t ");
                nbuf.append( sValue );
                while( nbuf.length() != nbuf.capacity() ){
                    nbuf.append( ' ' );
                }
                printer.println( nbuf.toString() );
            }break;
            // The key is not printed; the letters a to l each select an operator symbol, and any
            // other key leaves the symbol column empty before the pad to 25.
            case 2 :{
                StringBuffer nbuf = new StringBuffer( 90 );
                nbuf.append("\t ");
                if( key.equals("a") ){
                    nbuf.append("+ 　");
                }else if(key.equals("b")){
                    nbuf.append("- 　");
                }else if(key.equals("c")){
                    nbuf.append("* 　");
                }else if(key.equals("d")){
                    nbuf.append("/ 　");
                }else if(key.equals("e")){
                    nbuf.append("% 　");
                }else if(key.equals("f")){
                    nbuf.append("^　 ");
                }else if(key.equals("g")){
                    nbuf.append("!　 ");    
                }else if(key.equals("h")){
                    nbuf.append("!!　 ");
                }else if(key.equals("i")){
                    nbuf.append("#　 ");
                }else if(key.equals("j")){
                    nbuf.append("|　|");
                }else if(key.equals("k")){
                    nbuf.append("(　)");
                }else if(key.equals("l")){
                    nbuf.append("=   ");
                }
                while( nbuf.length() != 25 ){
                    nbuf.append( ' ' );
                }
                nbuf.append("\t ");
                nbuf.append( sValue );
                while( nbuf.length() != nbuf.capacity() ){
                    nbuf.append( ' ' );
                }
                printer.println( nbuf.toString() );
            }break;
            // Key padded to 25 characters, then the value after a tab and a space.
            case 3 :{
                StringBuffer nbuf = new StringBuffer( 90 );
                nbuf.append("\t ");
                nbuf.append( key );
                while( nbuf.length() != 25 ){
                    nbuf.append( ' ' );
                }
                nbuf.append("\t ");
                nbuf.append( sValue );
                while( nbuf.length() != nbuf.capacity() ){
                    nbuf.append( ' ' );
                }
                printer.println( nbuf.toString() );
            }break;
            // Derives the argument column with the same next-to-last-character rule as type 1.
            case 4 :{
                StringBuffer nbuf = new StringBuffer( 150 );
                nbuf.append("\t ");
                nbuf.append( key );
                String strKey = nbuf.toString();
                while( nbuf.length() != 25 ){
                    nbuf.append( ' ' );
                }
                nbuf.append( '\t' );
                if(strKey.length()-2 == strKey.lastIndexOf("x")){
                    nbuf.append("x      ");
                }else if(strKey.length()-2 == strKey.lastIndexOf("y")){
                    nbuf.append("x,y    ");
                }else if(strKey.length()-2 == strKey.lastIndexOf("(")){
                    nbuf.append("       ");
                }else{
                    nbuf.append("x,y,...");
                }
                while( nbuf.length() != 40 ){
                    nbuf.append( ' ' );
                }
                nbuf.append("\t ");
                nbuf.append( sValue );
                while( nbuf.length() != nbuf.capacity() ){
                    nbuf.append( ' ' );
                }
                printer.println( nbuf.toString() );
            }break;
            // Derives the argument column with the same next-to-last-character rule as type 1.
            case 5 :{
                StringBuffer nbuf = new StringBuffer( 150 );
                nbuf.append("\t ");
                nbuf.append( key );
                String strKey = nbuf.toString();
                while( nbuf.length() != 25 ){
                    nbuf.append( ' ' );
                }
                nbuf.append( '\t' );
                if(strKey.length()-2 == strKey.lastIndexOf("x")){
                    nbuf.append("x      ");
                }else if(strKey.length()-2 == strKey.lastIndexOf("y")){
                    nbuf.append("x,y    ");
                }else if(strKey.length()-2 == strKey.lastIndexOf("(")){
                    nbuf.append("       ");
                }else{
                    nbuf.append("x,y,...");
                }
                while( nbuf.length() != 40 ){
                    nbuf.append( ' ' );
                }
                nbuf.append("\t ");                
                nbuf.append( sValue );
                while( nbuf.length() != nbuf.capacity() ){
                    nbuf.append( ' ' );
                }
                printer.println( nbuf.toString() );
            }break;
            // Has no argument column: the key is padded to at least 43 characters with a less-than
            // test, so a longer key is kept whole.
            case 6 :{
                StringBuffer nbuf = new StringBuffer( 150 );
                nbuf.append("\t ");
                nbuf.append( key );
                while( nbuf.length() < 43 ){
                    nbuf.append( ' ' );
                }
                nbuf.append("\t ");
                nbuf.append( sValue );
                while( nbuf.length() != nbuf.capacity() ){
                    nbuf.append( ' ' );
                }
                printer.println( nbuf.toString() );
            }break;
            // The tests run in order and the first match wins. A key ending in g,x) gets
            // x0,y0,z0,f,g,x; a next-to-last y gets x,y; a next-to-last z gets x,y,z; an x third
            // from the end gets f,x; a next-to-last opening parenthesis gets blanks; a
            // next-to-last f gets x,y,f; anything else gets x0,y0,f,x. Each choice is 14
            // characters, so the pad to 55 starts from the same length.
            case 7 :{
                StringBuffer nbuf = new StringBuffer( 200 );
                nbuf.append("\t ");
                nbuf.append( key );
                String strKey = nbuf.toString();
                while( nbuf.length() != 40 ){
                    nbuf.append( ' ' );
                }
                nbuf.append( '\t' );
                if(strKey.length()-4 == strKey.lastIndexOf("g")){
                    nbuf.append("x0,y0,z0,f,g,x");                    
                }else if(strKey.length()-2 == strKey.lastIndexOf("y")){
                    nbuf.append("x,y           ");
                }else if(strKey.length()-2 == strKey.lastIndexOf("z")){
                    nbuf.append("x,y,z         ");
                }else if(strKey.length()-3 == strKey.lastIndexOf("x")){
                    nbuf.append("f,x           ");
                }else if(strKey.length()-2 == strKey.lastIndexOf("(")){
                    nbuf.append("              ");
                }else if(strKey.length()-2 == strKey.lastIndexOf("f")){
                    nbuf.append("x,y,f         ");
                }else{
                    nbuf.append("x0,y0,f,x     ");
                }
                while( nbuf.length() != 55 ){
                    nbuf.append( ' ' );
                }
                nbuf.append("\t ");
                nbuf.append( sValue );
                while( nbuf.length() != nbuf.capacity() ){
                    nbuf.append( ' ' );
                }
                printer.println( nbuf.toString() );
            }break;
            // Same layout as type 3.
            case 8 :{
                StringBuffer nbuf = new StringBuffer( 90 );
                nbuf.append("\t ");
                nbuf.append( key );
                while( nbuf.length() != 25 ){
                    nbuf.append( ' ' );
                }
                nbuf.append("\t ");
                nbuf.append( sValue );
                while( nbuf.length() != nbuf.capacity() ){
                    nbuf.append( ' ' );
                }
                printer.println( nbuf.toString() );
            }break;
            default :break;
        }
    }
}
