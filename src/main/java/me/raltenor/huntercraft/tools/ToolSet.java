/*
 * Looks up a tool by its item's display name, giving null when none matches.
 */
package me.raltenor.huntercraft.tools;

import java.util.HashSet;

public class ToolSet extends HashSet<Tool> {
	
	public Tool get(String name){
		for(Tool t : this){
			if(t.getItem().getItemMeta().getDisplayName().equals(name)){
				return t;
			}
		}
		return null;
	}
}
