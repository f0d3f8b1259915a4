package com.brimedor.petsheep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.DyeColor;
import org.bukkit.entity.Sheep;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandinServer;

/**
 * What this part does, tried through the plug-in as the stand-in server loads it from plugin.yml.
 */
public class PetsheepTest{
	private final PrintStream standardOutput = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private StandinServer server;
	/**
	 * Read directly by tests to check that both collections shrink when a pet is replaced or its
	 * owner quits.
	 */
	private Petsheep plugin;

	@Before
	public void start() throws Exception{
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		server = new StandinServer();
		// load returns the instance it created from plugin.yml's main; the cast holds only if that
		// names Petsheep.
		plugin = (Petsheep) server.load(getClass().getClassLoader());
		type("join Steve world 0 64 0", "run Steve petsheep");
	}

	@After
	public void restore(){
		System.setOut(standardOutput);
	}

	private void type(String... lines){
		for (String line : lines){
			server.handle(line);
		}
	}

	/**
	 * Converts the server's 1-based entity number to the list index.
	 */
	private String entity(int number){
		return server.entities.get(number - 1).toString();
	}

	/**
	 * Always the first pet, entity #2, whether or not it is still alive.
	 */
	private Sheep pet(){
		return (Sheep) server.entities.get(1);
	}

	@Test
	public void enablePrintsAndRegistersTheListener(){
		assertTrue(printed.toString(StandardCharsets.UTF_8).startsWith("[PetSheep] Enabled!"));
		// One entry per distinct public @EventHandler method found on registered listeners.
		assertEquals(4, server.handlers.size());
	}

	@Test
	public void petsheepSpawnsABabyPetTargetingThePlayer(){
		// The regex fixes everything but the colour: Steve's position, health 8, baby, age lock
		// and target.
		assertTrue(entity(2), entity(2).matches("#2 sheep \"\u00a7eSteve's sheep\" world 0.0 64.0 0.0 health=8.0 color=\\w+ baby agelock target=Steve"));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("[to Steve] \u00a7ePet sheep spawned"));
	}

	@Test
	public void commandRules(){
		// Renaming is expected to replace the pet: #2 dies and #3 carries the new name.
		type("run Steve petsheep Dolly");
		assertTrue(entity(2).endsWith(" dead"));
		assertTrue(entity(3).contains(" \"\u00a7eDolly\" "));
		// Neither too many arguments nor the console is expected to spawn a pet, and the console
		// gets no coloured reply.
		type("run Steve petsheep a b c", "run console petsheep");
		assertEquals(3, server.entities.size());
		// With limit -1 the split keeps trailing empties, so pieces minus one is the exact match
		// count, here 2.
		assertEquals(2, printed.toString(StandardCharsets.UTF_8).split("Pet sheep spawned", -1).length - 1);
		assertFalse(printed.toString(StandardCharsets.UTF_8).contains("[console] \u00a7e"));
	}

	@Test
	public void petWalksToItsOwnerFromFiveBlocks(){
		type("move Steve world 5 64 0");
		assertTrue(entity(2).contains(" world 6.0 64.0 0.0 "));
	}

	@Test
	public void followBranches(){
		// At 4.9 blocks along z the pet is expected to stay put. At 10 blocks it is expected to
		// land exactly on Steve's spot at z 10.
		type("move Steve world 0 64 4.9");
		assertTrue(entity(2).contains(" world 0.0 64.0 0.0 "));
		type("move Steve world 0 64 10");
		assertTrue(entity(2).contains(" world 0.0 64.0 10.0 "));
	}

	@Test
	public void changeOfWorldMovesThePetToItsOwner(){
		// Dolly is entity 3 and is recoloured CYAN, so the test can tell whether the colour
		// survives the change of world.
		type("run Steve petsheep Dolly");
		((Sheep) server.entities.get(2)).setColor(DyeColor.CYAN);
		// Entering the nether is expected to kill pet 3 and spawn #4 at Steve's new spot with the
		// same name, colour, baby state, age lock and target. A count of 4 entities and one entry
		// in each collection show that nothing is left over.
		type("move Steve nether 3 70 0");
		assertTrue(entity(3).endsWith(" dead"));
		assertTrue(entity(4), entity(4).matches("#4 sheep \".*Dolly\" nether 3.0 70.0 0.0 health=8.0 color=CYAN baby agelock target=Steve"));
		assertEquals(4, server.entities.size());
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("[to Steve] worldnether"));
		assertEquals(1, plugin.sheep.size());
		assertEquals(1, plugin.listPlayers.size());
	}

	@Test
	public void ownerClickMountsThenEjectsHisPet(){
		// The owner's first click is expected to seat the pet and the second to eject it.
		type("click Steve 2");
		assertTrue(entity(1).contains(" passenger=#2"));
		type("click Steve 2");
		assertFalse(entity(1).contains("passenger"));
	}

	@Test
	public void anyClickResetsPetTargetsAndOnlyTheOwnerMounts(){
		type("join Alex world 0 64 0");
		// The target is cleared so the test can see Alex's click restore target=Steve without
		// mounting anyone.
		pet().setTarget(null);
		type("click Alex 2");
		assertTrue(entity(2).endsWith("target=Steve"));
		assertFalse(entity(1).contains("passenger") || entity(3).contains("passenger"));
	}

	@Test
	public void sneakClickCyclesTheColourFromWhiteToYellow(){
		// From WHITE the cycle is expected to give YELLOW and then BLACK: the next stub enum
		// constant, then a wrap from the last to the first.
		pet().setColor(DyeColor.WHITE);
		type("sneak Steve on", "click Steve 2");
		assertEquals(DyeColor.YELLOW, pet().getColor());
		type("click Steve 2");
		assertEquals(DyeColor.BLACK, pet().getColor());
		assertFalse(entity(1).contains("passenger"));
	}

	@Test
	public void petTakesNoDamageAndTargetsItsOwnerAgain(){
		pet().setTarget(null);
		// Cancelling the damage event is expected to keep health at 8 and point the pet back at
		// Steve.
		type("hit 2 5");
		assertTrue(entity(2).contains(" health=8.0 "));
		assertTrue(entity(2).endsWith("target=Steve"));
	}

	@Test
	public void quitRemovesThePet(){
		// Only the dead flag is checked; both plug-in collections are expected to be empty
		// afterwards.
		type("quit Steve");
		assertTrue(entity(2).endsWith(" dead"));
		assertTrue(plugin.sheep.isEmpty() && plugin.listPlayers.isEmpty());
	}

	@Test
	public void afterAnOwnerQuitsTheOtherPetsStillBelongToTheirOwners(){
		// Entities are 1 Steve, 2 his pet, 3 Alex, 4 Alex's pet. After Steve quits, Alex's click
		// on 4 is expected to seat it on Alex and leave its target on Alex.
		type("join Alex world 0 64 0", "run Alex petsheep", "quit Steve", "click Alex 4");
		assertTrue(entity(3).contains(" passenger=#4"));
		assertTrue(entity(4).endsWith("target=Alex"));
	}

	@Test
	public void disableKillsEveryPet(){
		type("join Alex world 0 64 0", "run Alex petsheep");
		// stop runs onDisable, which is expected to bring both pets' health to 0.
		server.stop();
		assertTrue(entity(2).contains(" health=0.0 ") && entity(4).contains(" health=0.0 "));
	}
}
