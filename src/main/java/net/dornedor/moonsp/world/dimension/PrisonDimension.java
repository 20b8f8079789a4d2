/*
 * Sets up players who enter the prison dimension and keeps placing chain columns around them. The
 * dimension-change event only queues the player; on their next END-phase server tick in the
 * prison, a platform structure is placed, the player is moved to its center with respawn set
 * there, and a chains entity, up to ten ambient chain columns and the entry procedure follow. On
 * later ticks, every 20 game ticks, a new vertical chain column may be placed around each player
 * in the dimension. All state is static and shared by every player, and each candidate base is
 * checked against every platform center and chain base recorded so far.
 */
package net.dornedor.moonsp.world.dimension;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.dornedor.moonsp.entity.ModEntities;
import net.dornedor.moonsp.entity.custom.ChainsEntity;
import net.dornedor.moonsp.procedures.PrisonEnterProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PrisonDimension {
	private static final ResourceKey<Level> PRISON_DIM = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("moonsp:prison"));
	/**
	 * Filled by the dimension-change event and drained on the player's next END-phase tick in the
	 * prison.
	 */
	private static final Set<ServerPlayer> playersToTeleport = new HashSet<>();
	private static final int CHAIN_CHECK_INTERVAL = 20;
	private static final int CHAIN_VERTICAL_SPACING = 48;
	private static final int TOTAL_CHAIN_HEIGHT = 200;
	private static final int MIN_CHAIN_DISTANCE_BETWEEN = 32;
	private static final int SPAWN_PLATFORM_PROTECTION_RADIUS = 50;
	private static final int SPAWN_AMBIENT_CHAINS = 10;
	private static final int SPAWN_CHAIN_MIN_RADIUS = 50;
	private static final int SPAWN_CHAIN_MAX_RADIUS = 90;
	private static final int VOID_CHAIN_MIN_RADIUS = 32;
	private static final int VOID_CHAIN_MAX_RADIUS = 64;
	private static final double CHAIN_SPAWN_CHANCE = 1.0;
	// Tracking state for void chain spawns
	private static final Set<BlockPos> spawnedChains = new HashSet<>();
	/**
	 * Per player, where that player stood when their last void chain was placed, keyed by the
	 * player object.
	 */
	private static final Map<ServerPlayer, BlockPos> lastChainPos = new HashMap<>();
	// Spawn platform position
	private static BlockPos spawnPlatformOrigin = null; // origin of platform structure
	/**
	 * Only the latest platform's values are kept here; spawnPlatformCenters keeps every center for
	 * the placement checks.
	 */
	private static BlockPos spawnPlatformCenter = null; // computed center
	// Every platform placed so far keeps its protection
	private static final Set<BlockPos> spawnPlatformCenters = new HashSet<>();

	@SubscribeEvent
	public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			// Only queued here; the setup itself waits until a tick runs with the player in the
			// prison level.
			if (event.getTo() == PRISON_DIM) {
				playersToTeleport.add(player);
			}
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Work is done once per tick, in the END phase, only for server players whose current
		// level is the prison.
		if (event.phase != TickEvent.Phase.END) return;
		if (!(event.player instanceof ServerPlayer player)) return;
		ServerLevel world = player.m_284548_();
		if (world.m_46472_() != PRISON_DIM) return;

		// 1) Spawn-platform teleport & setup
		if (playersToTeleport.remove(player)) {
			// place platform and center teleport
			BlockPos playerPos = player.m_20183_();
			spawnPlatformOrigin = playerPos.m_7918_(-3, -1, -13);
			spawnPlatformCenter = spawnPlatformOrigin.m_7918_(3, 1, 13);
			// Registering the center before any chains are placed keeps the ambient columns below
			// out of this platform's protection radius.
			spawnPlatformCenters.add(spawnPlatformCenter);

			// place protected platform structure
			StructureTemplate platform = world.m_215082_().m_230359_(new ResourceLocation("moonsp", "prison_platform"));
			// With the template missing, no platform is placed, but the player is still moved and
			// the rest of the setup still runs.
			if (platform != null) platform.m_230328_(world, spawnPlatformOrigin, spawnPlatformOrigin, new StructurePlaceSettings(), world.f_46441_, 2);

			// teleport player to center and set respawn point there
			BlockPos spawnPos = spawnPlatformCenter;
			player.m_8999_(world, spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
			player.m_9158_(world.m_46472_(), spawnPos, player.m_146908_(), false, true);

			ChainsEntity chains = ModEntities.CHAINS.get().m_20615_(world);
			// The entity is added to the world only if creation returns non-null.
			if (chains != null) {
				chains.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
				world.m_7967_(chains);
			}

			spawnAmbientChains(world, spawnPos);
			PrisonEnterProcedure.execute(world, spawnPos.m_123341_(), spawnPos.m_123342_(), player);
			// Returning here skips the periodic chain check on the setup tick.
			return;
		}

		// 2) handle periodic chain checks only every CHAIN_CHECK_INTERVAL ticks
		if (world.m_46467_() % CHAIN_CHECK_INTERVAL != 0L) return;

		BlockPos currentPos = player.m_20183_();
		// With no recorded position, as on a player's first check, the distance test is skipped;
		// otherwise the player must have moved at least 24 (32 × 0.75) from where their last chain
		// was placed.
		BlockPos lastPos = lastChainPos.get(player);
		// If already spawned near last check position, skip
		if (lastPos != null && lastPos.m_123333_(currentPos) < (MIN_CHAIN_DISTANCE_BETWEEN * 0.75)) return;
		// The column is skipped only when the random draw is above CHAIN_SPAWN_CHANCE.
		if (world.f_46441_.m_188500_() > CHAIN_SPAWN_CHANCE) return;

		// Prepare template
		StructureTemplate chain = world.m_215082_().m_230359_(new ResourceLocation("moonsp", "prison_chain"));
		// With no template, lastChainPos is left unchanged, so the same check runs again at the
		// next interval.
		if (chain == null) return;

		// Try up to N times to find a non-overlapping chain spawn
		for (int attempt = 0; attempt < 6; attempt++) {
			// Polar offset: a radius drawn with bounds 32 and 65 and a full-turn angle, turned
			// into integer X/Z offsets by casts that truncate toward zero; Y stays at the player's
			// level.
			int radius = world.f_46441_.m_216339_(VOID_CHAIN_MIN_RADIUS, VOID_CHAIN_MAX_RADIUS + 1);
			double angle = world.f_46441_.m_188500_() * Math.PI * 2;
			int offsetX = (int)(Math.cos(angle) * radius);
			int offsetZ = (int)(Math.sin(angle) * radius);
			BlockPos base = currentPos.m_7918_(offsetX, 0, offsetZ);
			// After six rejected candidates the check gives up until the next interval, leaving
			// lastChainPos as it was.
			if (!isChainPositionValid(base)) continue;
			// place the vertical chain using the single template repeated
			placeVerticalChain(world, chain, base);
			spawnedChains.add(base);
			// The player's position is stored, not the chain base, so the next distance test is
			// measured from here.
			lastChainPos.put(player, currentPos);
			break;
		}
	}

	/**
	 * A candidate is rejected if it is inside any platform's protection radius or closer than 32
	 * to any existing chain base.
	 */
	private static boolean isChainPositionValid(BlockPos candidate) {
		// protect spawn platforms
		for (BlockPos center : spawnPlatformCenters) {
			// Every platform ever placed keeps its protection, including ones no player is near
			// anymore.
			if (candidate.m_123333_(center) < SPAWN_PLATFORM_PROTECTION_RADIUS) return false;
		}
		// check overlap with other chain bases
		for (BlockPos existing : spawnedChains) {
			// Chain bases are never removed from spawnedChains, so the 32 spacing holds against
			// every column placed so far.
			if (existing.m_123333_(candidate) < MIN_CHAIN_DISTANCE_BETWEEN) return false;
		}
		return true;
	}

	private static void placeVerticalChain(ServerLevel world, StructureTemplate chain, BlockPos base) {
		// repeat the same template vertically so levels appear continuous.
		int repeatCount = (int)Math.ceil((double)TOTAL_CHAIN_HEIGHT / CHAIN_VERTICAL_SPACING);
		// repeatCount is ceil(200 / 48) = 5, so copies start at base Y −100, −52, −4, +44 and +92.
		int startY = base.m_123342_() - 100;
		for (int i = 0; i < repeatCount; i++) {
			BlockPos pos = new BlockPos(base.m_123341_(), startY + i * CHAIN_VERTICAL_SPACING, base.m_123343_());
			chain.m_230328_(world, pos, pos, new StructurePlaceSettings(), world.f_46441_, 2);
		}
	}

	/**
	 * Ambient columns go 50 to 90 blocks around the new platform center and share validation and
	 * tracking with the void chains.
	 */
	private static void spawnAmbientChains(ServerLevel world, BlockPos center) {
		StructureTemplate chain = world.m_215082_().m_230359_(new ResourceLocation("moonsp", "prison_chain"));
		if (chain == null) return;

		int spawned = 0, attempts = 0;
		// Candidates rejected by validation still count as attempts, so the loop stops after 100
		// tries even with fewer than ten columns placed.
		while (spawned < SPAWN_AMBIENT_CHAINS && attempts < 100) {
			attempts++;
			int radius = world.f_46441_.m_216339_(SPAWN_CHAIN_MIN_RADIUS, SPAWN_CHAIN_MAX_RADIUS + 1);
			double angle = world.f_46441_.m_188500_() * Math.PI * 2;
			int offsetX = (int)(Math.cos(angle) * radius);
			int offsetZ = (int)(Math.sin(angle) * radius);

			BlockPos base = center.m_7918_(offsetX, 0, offsetZ);
			if (!isChainPositionValid(base)) continue;

			placeVerticalChain(world, chain, base);
			// Each placed base is recorded, so later ambient and void chains keep their distance
			// from it.
			spawnedChains.add(base);
			spawned++;
		}
	}
}
