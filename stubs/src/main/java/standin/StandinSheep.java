// Stand-in server's sheep.
package standin;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftLivingEntity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Sheep;

public class StandinSheep extends CraftLivingEntity implements Sheep{
	private DyeColor color = DyeColor.WHITE;
	private boolean baby;
	private boolean ageLock;
	private LivingEntity target;

	public StandinSheep(Location location){
		super("sheep", location, 8);
	}

	public void setBaby(){
		baby = true;
	}

	/**
	 * Only records the flag for the server's list; nothing here ages a sheep, unlike Minecraft,
	 * where an unlocked baby grows up.
	 */
	public void setAgeLock(boolean lock){
		ageLock = lock;
	}

	public DyeColor getColor(){
		return color;
	}

	public void setColor(DyeColor color){
		this.color = color;
	}

	public LivingEntity getTarget(){
		return target;
	}

	public void setTarget(LivingEntity target){
		this.target = target;
	}

	protected String details(){
		return " color=" + color + (baby ? " baby" : "") + (ageLock ? " agelock" : "") + " target=" + (target == null ? "none" : ((CraftLivingEntity) target).label());
	}
}
