// Stand-in server's player: what he does comes from the lines typed on the server's standard input.
package standin;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftLivingEntity;
import org.bukkit.entity.Player;

public class StandinPlayer extends CraftLivingEntity implements Player{
	private final String name;
	boolean sneaking;

	public StandinPlayer(String name, Location location){
		super("player", location, 20);
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public boolean isSneaking(){
		return sneaking;
	}

	public void sendMessage(String message){
		System.out.println("[to " + name + "] " + message);
	}

	public String label(){
		return name;
	}

	protected String details(){
		return (passenger != null ? " passenger=#" + passenger.id : "") + (sneaking ? " sneaking" : "");
	}
}
