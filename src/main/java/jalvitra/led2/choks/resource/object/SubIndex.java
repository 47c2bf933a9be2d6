/*
 * Stores four int ids in construction order. get(i) accepts indices 0 to 3, and getArray returns
 * the field list itself, so changes through it affect get.
 */
package jalvitra.led2.choks.resource.object;

import java.util.ArrayList;

public class SubIndex {
	private ArrayList<Integer> ARRAY_ANI = new ArrayList<Integer>();
	
	public SubIndex(int img01,int img02,int img03,int img04) {
		ARRAY_ANI.add(img01);
		ARRAY_ANI.add(img02);
		ARRAY_ANI.add(img03);
		ARRAY_ANI.add(img04);
	}
	
	public int get(int i){
		return ARRAY_ANI.get(i);
	}
	
	public ArrayList<Integer> getArray(){
		return this.ARRAY_ANI;
	}
}
