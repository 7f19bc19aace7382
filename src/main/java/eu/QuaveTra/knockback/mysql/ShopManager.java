/*
 * Records and reads a player's shop purchases and selected item per shop type in the
 * unlocked_knockback table, and looks up item definitions from the plugin's shop config. Database
 * calls go through AsyncMySQL and hand their results to the Consumer callbacks passed in, not to
 * return values. addPurchase runs getIndex first and inserts the row inside its callback. The find
 * methods search only the in-memory stick and block lists.
 */
package eu.QuaveTra.knockback.mysql;

import eu.QuaveTra.knockback.KnockBack;
import eu.QuaveTra.knockback.enums.ShopType;
import eu.QuaveTra.knockback.utils.ShopData;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.inventory.ItemStack;

public class ShopManager {

	private KnockBack plugin;
	private AsyncMySQL asyncMySQL;
	
	public ShopManager(KnockBack plugin) {
		this.plugin = plugin;
		this.asyncMySQL = plugin.getAsyncMySQL();
	}

	
	
	/**
	 * Any matching row counts as purchased. On an SQLException the trace is printed and the
	 * consumer is not called at all.
	 */
	public void hasPurchased(UUID uuid, int id, ShopType type, Consumer<Boolean> action)
	{
		
		asyncMySQL.query("SELECT * FROM unlocked_knockback WHERE UUID = '" + uuid + "' AND ITEMTYPE = '" + type.getTypeName() + "' AND itemId = '" + id + "'",(rs) -> {
			try
			{
				if(rs.next())
				{
					action.accept(true);
				}else{
					action.accept(false);
				}
			} catch (SQLException e)
			{
				e.printStackTrace();
			}
			
		}); 
	}
	public void getSelected(UUID uuid, ShopType type, Consumer<Integer> action)
	{
	
		// Reads the item marked SELECTEDITEM = '1' for this player and type. With no such row,
		// BLOCK falls back to 2 and STICK to 1, and any other type gets no callback.
		asyncMySQL.query("SELECT itemId FROM unlocked_knockback WHERE UUID = '" + uuid + "' AND SELECTEDITEM = '1' AND ITEMTYPE = '" + type.getTypeName() + "'",(rs) -> {
			try
			{

				
				if(rs.next())
				{
					 int id = rs.getInt("itemId");
					 action.accept(id);
				}else{
				 // default items when nothing is selected
				 if(type == ShopType.BLOCK)
				 {
					 action.accept(2);
				 }
				 if(type == ShopType.STICK)
				 {
					 action.accept(1);
				 }
				}
			} catch (SQLException e)
			{
				e.printStackTrace();
			}
			
		}); 
	}
	
	/**
	 * Clears every selected flag of this type first, so the second update leaves exactly one row
	 * selected. If no row has the given id, nothing ends up selected and getSelected returns its
	 * default.
	 */
	public void setSelected(UUID uuid, ShopType type, Integer id)
	{
	
		
		asyncMySQL.update("UPDATE unlocked_knockback SET selectedItem = '0' WHERE UUID = '" + uuid + "' AND ITEMTYPE = '" + type.getTypeName() + "'"); 
		asyncMySQL.update("UPDATE unlocked_knockback SET selectedItem = '1' WHERE UUID = '" + uuid + "' AND ITEMTYPE = '" + type.getTypeName() + "' AND itemId = '" + id + "'");
	}
	
	public void addPurchase(UUID uniqueId, ShopType type, Integer id)
	{

		// The insert waits for the next index from getIndex. New purchases start unselected ('0')
		// and are stamped with the local time as yyyy-MM-dd HH:mm:ss.
		getIndex(index -> {
			
			asyncMySQL.update("INSERT INTO unlocked_knockback (ITEMINDEX, UUID, ITEMTYPE, itemId, SELECTEDITEM, PURCHASEDATE) VALUES ('" + index + "', '" + uniqueId + "', '" + type.getTypeName() + "', '" + id + "', '0', '" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "')");
			
		});
	
	}
	
	/**
	 * Hands back the highest itemindex plus one, for example 41 gives 42. On an empty table MAX is
	 * SQL NULL, getInt reads it as 0, and the first index is 1.
	 */
	public void getIndex(Consumer<Integer> action)
	{
		plugin.getAsyncMySQL().query("SELECT MAX(itemindex) AS lastEntry FROM unlocked_knockback", (rs) -> {
			try
			{
				if(rs.next())
			 	{
			 		int index = rs.getInt("lastEntry");
			 		action.accept(index +1);
			    }
			} catch (SQLException e)
			{
				e.printStackTrace();
			}
		});
	}
	

	/**
	 * Searches only the list for the given type and returns the first entry with that id, or null
	 * if none matches or the type is neither STICK nor BLOCK.
	 */
	public ShopData findById(Integer id, ShopType type)
	{
		if(type == ShopType.STICK)
		{
			for(ShopData data : plugin.getShopConfig().getStickDatas())
			{
				if(data.getId() == id)
				{
					return data;
				}
			}
		}
		if(type == ShopType.BLOCK)
		{
			for(ShopData data : plugin.getShopConfig().getBlockDatas())
			{
				if(data.getId() == id)
				{
					return data;
				}
			}
		}
		return null;
	}
	
	public ShopData findByItem(ItemStack item, ShopType type)
	{
		if(type == ShopType.STICK)
		{
			for(ShopData data : plugin.getShopConfig().getStickDatas())
			{
				// Compares by reference, so only the exact ItemStack object held in the config
				// matches, not an equal copy.
				if(data.getItem() == item)
				{
					return data;
				}
			}
		}
		if(type == ShopType.BLOCK)
		{
			for(ShopData data : plugin.getShopConfig().getBlockDatas())
			{
				if(data.getItem() == item)
				{
					return data;
				}
			}
		}
		return null;
	}
	
	public ShopData findByShopItem(ItemStack item, ShopType type)
	{
		if(type == ShopType.STICK)
		{
			for(ShopData data : plugin.getShopConfig().getStickDatas())
			{
				// Matches by display name only, so the first configured entry whose shop item has
				// the same name wins.
				if(data.getShopItem().getItemMeta().getDisplayName().equals(item.getItemMeta().getDisplayName()))
				{
					return data;
				}
			}
		}
		if(type == ShopType.BLOCK)
		{
			for(ShopData data : plugin.getShopConfig().getBlockDatas())
			{
				if(data.getShopItem().getItemMeta().getDisplayName().equals(item.getItemMeta().getDisplayName()))
				{
					return data;
				}
			}
		}
		return null;
	}
	
}
