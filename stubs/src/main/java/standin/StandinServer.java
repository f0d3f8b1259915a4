// Stand-in for the CraftBukkit 1.7.9 server that hosts a plug-in: it loads plug-in jars through their plugin.yml
// and turns each line typed on standard input into what a player does (see the README for the lines).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftLivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandinServer implements Server, PluginManager{
	public final List<CraftLivingEntity> entities = new ArrayList<CraftLivingEntity>();
	public final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
	private final Map<String, StandinWorld> worlds = new HashMap<String, StandinWorld>();
	private final Map<String, StandinPlayer> players = new HashMap<String, StandinPlayer>();
	private final CommandSender console = message -> System.out.println("[console] " + message);

	// java -jar server.jar PLUGIN.jar...
	public static void main(String[] args) throws Exception{
		StandinServer server = new StandinServer();
		for (String jar : args){
			server.load(new URLClassLoader(new URL[]{new File(jar).toURI().toURL()}, StandinServer.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")){
			server.handle(line);
		}
		server.stop();
	}

	// Starts the plug-in whose plugin.yml the loader holds: its main class, its commands, then onEnable.
	public JavaPlugin load(ClassLoader loader) throws Exception{
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")){
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		if (declared != null){
			for (Object name : declared.keySet()){
				commands.put(String.valueOf(name), plugin);
			}
		}
		plugin.setServer(this);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public PluginManager getPluginManager(){
		return this;
	}

	/**
	 * The plugin argument is ignored here, and only public methods, inherited ones included, are
	 * scanned; Bukkit also takes the listener class's own non-public handler methods. Because the
	 * map is keyed by Method, a second listener of the same class replaces the first one's
	 * entries, while Bukkit keeps both.
	 */
	public void registerEvents(Listener listener, Plugin plugin){
		for (Method method : listener.getClass().getMethods()){
			if (method.isAnnotationPresent(EventHandler.class)){
				handlers.put(method, listener);
			}
		}
	}

	public void handle(String line){
		String[] words = line.trim().split("\\s+");
		switch (words[0]){
		case "join":
			StandinPlayer player = new StandinPlayer(words[1], place(words, 2));
			players.put(words[1], player);
			add(player);
			break;
		case "run":
			CommandSender sender = words[1].equals("console") ? console : players.get(words[1]);
			JavaPlugin plugin = commands.get(words[2]);
			if (plugin == null){
				System.out.println("Unknown command");
			}
			else if (!plugin.onCommand(sender, new Command(words[2]), words[2], Arrays.copyOfRange(words, 3, words.length))){
				sender.sendMessage("/" + words[2]);
			}
			break;
		case "move":
			players.get(words[1]).setLocation(place(words, 2));
			fire(new PlayerMoveEvent(players.get(words[1])));
			break;
		case "sneak":
			players.get(words[1]).sneaking = words[2].equals("on");
			break;
		case "click":
			fire(new PlayerInteractEntityEvent(players.get(words[1]), entities.get(Integer.parseInt(words[2]) - 1)));
			break;
		case "hit":
			CraftLivingEntity hit = entities.get(Integer.parseInt(words[1]) - 1);
			EntityDamageEvent damage = new EntityDamageEvent(hit);
			fire(damage);
			if (!damage.isCancelled()){
				hit.setHealth(Math.max(0, hit.getHealth() - Double.parseDouble(words[2])));
			}
			break;
		case "quit":
			StandinPlayer quitting = players.remove(words[1]);
			fire(new PlayerQuitEvent(quitting));
			quitting.remove();
			break;
		case "list":
			list();
			break;
		}
		// The tick: the dead leave their worlds.
		for (CraftLivingEntity entity : entities){
			entity.gone = entity.isDead();
		}
	}

	public void stop(){
		for (JavaPlugin plugin : plugins){
			plugin.onDisable();
		}
		list();
	}

	CraftLivingEntity add(CraftLivingEntity entity){
		entities.add(entity);
		entity.id = entities.size();
		return entity;
	}

	private void list(){
		for (CraftLivingEntity entity : entities){
			System.out.println(entity);
		}
	}

	private Location place(String[] words, int at){
		StandinWorld world = worlds.computeIfAbsent(words[at], name -> new StandinWorld(name, this));
		return new Location(world, Double.parseDouble(words[at + 1]), Double.parseDouble(words[at + 2]), Double.parseDouble(words[at + 3]));
	}

	// An exception out of a handler is printed, and the other handlers still get the event.
	private void fire(Object event){
		// Handlers run in registration order with no priorities, unlike Bukkit, which calls them
		// in EventPriority order.
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()){
			if (handler.getKey().getParameterTypes()[0].isInstance(event)){
				try{
					handler.getKey().invoke(handler.getValue(), event);
				}
				catch (ReflectiveOperationException e){
					e.printStackTrace();
				}
			}
		}
	}
}
