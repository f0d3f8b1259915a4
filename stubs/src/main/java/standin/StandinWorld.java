// Stand-in server's world: made by name on first use; its entities are those of the server standing in it.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftLivingEntity;
import org.bukkit.entity.Entity;

public class StandinWorld implements World{
	private final String name;
	private final StandinServer server;

	StandinWorld(String name, StandinServer server){
		this.name = name;
		this.server = server;
	}

	public String getName(){
		return name;
	}

	// Only sheep are spawned here: an adult, white, with no name and no target.
	public <T extends Entity> T spawn(Location location, Class<T> type){
		return type.cast(server.add(new StandinSheep(location)));
	}

	public List<Entity> getEntities(){
		List<Entity> standing = new ArrayList<Entity>();
		for (CraftLivingEntity entity : server.entities){
			if (entity.getWorld() == this && !entity.gone){
				standing.add(entity);
			}
		}
		return standing;
	}
}
