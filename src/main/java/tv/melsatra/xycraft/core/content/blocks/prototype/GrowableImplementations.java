/*
 * Supplies ready-made IGrowableBlock strategies as static fields, one per family of plant blocks:
 * columns capped at three blocks, CropBlock crops, nether wart, chorus, cocoa and bamboo, plus one
 * that returns nothing. Each strategy works in two steps: getBloomingPositions only reads the
 * level and lists the positions that could advance, and grow reruns that search on a server level,
 * attempts growth at each listed position and drops those whose attempt returned false. Attempts
 * are wrapped in ForgeHooks.onCropsGrowPre and onCropsGrowPost, and where a strategy uses
 * growthType, Deterministic passes true to the pre hook in place of a random roll. The strategies
 * keep no fields of their own, so the level is the only state they share.
 */
package tv.melsatra.xycraft.core.content.blocks.prototype;

import java.util.ArrayList;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BambooStalkBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.ChorusFlowerBlock;
import net.minecraft.world.level.block.ChorusPlantBlock;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.GrowingPlantBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BambooLeaves;

import org.jetbrains.annotations.NotNull;

public class GrowableImplementations {
  /**
   * Grows a vertical column of one block type to at most three blocks: the column through pos is
   * measured and only its top block ages, placing a new block above once that age has reached 15.
   */
  public static IGrowableBlock ThreeTall = new IGrowableBlock() {
    @Override
    public @NotNull ArrayList<BlockPos> getBloomingPositions(BlockState state, LevelReader level, BlockPos pos, GrowthType growthType) {
      ArrayList<BlockPos> positions = new ArrayList<>();
      // Counts pos itself, so a lone block starts at 1 and the two loops together can add at most
      // two more.
      int currentCount = 1;

      BlockPos.MutableBlockPos topPos = pos.m_122032_();
      BlockPos.MutableBlockPos bottomPos = pos.m_122032_();

      int maxHeight = 3;
      int bottomSteps = 1;
      // currentCount only rises when the body finishes without breaking, so it counts the matching
      // blocks below pos; each check moves bottomPos down in place.
      for (; bottomSteps < maxHeight && currentCount < maxHeight; currentCount++, bottomSteps++) {
        BlockState checkedBlock = level.m_8055_(bottomPos.m_122173_(Direction.DOWN));
        if (!checkedBlock.m_60713_(state.m_60734_())) break;
      }

      // If we find an air block we stop checking further more
      int topSteps = 1;
      // topPos also moves in place and is stepped back down after the air block, so it rests on
      // the highest matching block; any other non-matching block above ends the search with no
      // positions.
      while (topSteps < maxHeight && currentCount < maxHeight) {
        BlockState checkedBlock = level.m_8055_(topPos.m_122173_(Direction.UP));
        if (checkedBlock.m_60713_(state.m_60734_())) {
          currentCount++;
          topSteps++;
        } else {
          if (!checkedBlock.m_60795_()) return positions;
          topPos.m_122173_(Direction.DOWN);
          break;
        }
      }

      // If the loop ended by reaching three, topPos is on the last match; the currentCount check
      // below rejects that case.
      BlockPos finalPos = topPos.m_7949_();
      // Example: a two-block column with pos at its bottom and air above it; the downward loop
      // breaks at once (count 1), the upward loop finds one match (count 2) and then air, so
      // finalPos is the upper block and, as 2 < 3, it is returned.
      if (currentCount < maxHeight && level.m_8055_(finalPos).m_61143_(SugarCaneBlock.f_57164_) <= 15) {
        positions.add(finalPos);
      }
      return positions;
    }

    @Override
    public @NotNull ArrayList<BlockPos> grow(BlockState state, ServerLevel level, BlockPos pos, RandomSource randomSource, GrowthType growthType) {
      ArrayList<BlockPos> positions = getBloomingPositions(state, level, pos, growthType);
      // removeIf keeps only the positions whose randomTick returned true, so the result lists the
      // blocks that actually advanced.
      positions.removeIf(blockPos -> !randomTick(level.m_8055_(blockPos), level, blockPos));
      return positions;
    }

    // Reads and writes the age through CactusBlock.f_51131_; growthType plays no part here because
    // the pre hook is always given true.
    public boolean randomTick(BlockState state, ServerLevel level, BlockPos pos) {
      BlockPos blockpos = pos.m_7494_();
      if (net.minecraftforge.common.ForgeHooks.onCropsGrowPre(level, blockpos, state, true)) {
        int age = state.m_61143_(CactusBlock.f_51131_);
        // Only at age 15 does a block appear above, with pos reset to 0, so starting from age 0 it
        // takes sixteen calls to add one block.
        if (age == 15) {
          level.m_46597_(blockpos, state.m_60734_().m_49966_());
          BlockState blockstate = state.m_61124_(CactusBlock.f_51131_, 0);
          level.m_7731_(pos, blockstate, 4);
          level.m_213960_(blockstate, blockpos, state.m_60734_(), pos, false);
        } else {
          level.m_7731_(pos, state.m_61124_(CactusBlock.f_51131_, age + 1), 4);
        }
        net.minecraftforge.common.ForgeHooks.onCropsGrowPost(level, pos, state);
        return true;
      }
      return false;
    }
  };

  /**
   * Ages a single CropBlock by one stage per successful attempt, with a chance that depends on the
   * soil under it and on the same crop around it.
   */
  public static IGrowableBlock Crop = new IGrowableBlock() {
    @Override
    public @NotNull ArrayList<BlockPos> getBloomingPositions(BlockState state, LevelReader level, BlockPos pos, GrowthType growthType) {
      ArrayList<BlockPos> positions = new ArrayList<>();
      // The list stays empty unless pos and the blocks within one of it are loaded, the light at
      // pos is at least 9, pos holds a CropBlock and its m_52307_ check on the state is false.
      if (level.isAreaLoaded(pos, 1)) {
        int lightValue = level.m_45524_(pos, 0);
        if (lightValue >= 9 && state.m_60734_() instanceof CropBlock cropBlock) {
          if (!cropBlock.m_52307_(state)) positions.add(pos);
        }
      }
      return positions;
    }

    @Override
    public @NotNull ArrayList<BlockPos> grow(BlockState state, ServerLevel level, BlockPos pos, RandomSource randomSource, GrowthType growthType) {
      ArrayList<BlockPos> positions = getBloomingPositions(state, level, pos, growthType);
      positions.removeIf(blockPos -> !precheckedGrow(level.m_8055_(blockPos), level, blockPos, randomSource, growthType));
      return positions;
    }

    public boolean precheckedGrow(BlockState state, ServerLevel level, BlockPos pos, RandomSource randomSource, GrowthType growthType) {
      // The cast relies on the CropBlock check that getBloomingPositions made on the state passed
      // to grow.
      CropBlock cropBlock = (CropBlock) state.m_60734_();
      int age = cropBlock.m_52305_(state);
      // Deterministic skips the roll; otherwise the chance is 1 in (int)(25 / speed) + 1, so speed
      // 1 gives 1 in 26 and the top speed of 10 gives 2.5, truncated to 2, for 1 in 3.
      if (net.minecraftforge.common.ForgeHooks.onCropsGrowPre(level, pos, state, growthType == GrowthType.Deterministic || randomSource.m_188503_((int) (25.0F / getGrowthSpeed(cropBlock, level, pos)) + 1) == 0)) {
        level.m_7731_(pos, cropBlock.m_52289_(age + 1), 2);
        net.minecraftforge.common.ForgeHooks.onCropsGrowPost(level, pos, state);
        return true;
      }
      return false;
    }

    // Starts at 1 and scores each of the nine blocks in the layer under pos: 1 if it can sustain
    // the plant, 3 if isFertile also holds, and the eight outer ones count a quarter, so the total
    // peaks at 1 + 3 + 8 * 0.75 = 10 before any halving.
    public static float getGrowthSpeed(Block block, BlockGetter level, BlockPos pos) {
      float speed = 1.0F;
      BlockPos blockpos = pos.m_7495_();

      for (int r = -1; r <= 1; ++r) {
        for (int c = -1; c <= 1; ++c) {
          float soilModifier = 0.0F;
          BlockState blockstate = level.m_8055_(blockpos.m_7918_(r, 0, c));
          // block is cast to IPlantable here, so passing a block that does not implement it makes
          // this call throw.
          if (blockstate.canSustainPlant(level, blockpos.m_7918_(r, 0, c), net.minecraft.core.Direction.UP, (net.minecraftforge.common.IPlantable) block)) {
            soilModifier = 1.0F;
            if (blockstate.isFertile(level, pos.m_7918_(r, 0, c))) {
              soilModifier = 3.0F;
            }
          }

          if (r != 0 || c != 0) {
            soilModifier /= 4.0F;
          }

          speed += soilModifier;
        }
      }

      BlockPos northPos = pos.m_122012_();
      BlockPos southPos = pos.m_122019_();
      BlockPos westPos = pos.m_122024_();
      BlockPos eastPos = pos.m_122029_();
      // The same crop on both a west-east and a north-south side, or on any diagonal, halves the
      // speed.
      if ((level.m_8055_(westPos).m_60713_(block) || level.m_8055_(eastPos).m_60713_(block)) && (level.m_8055_(northPos).m_60713_(block) || level.m_8055_(southPos).m_60713_(block)) || level.m_8055_(westPos.m_122012_()).m_60713_(block) || level.m_8055_(eastPos.m_122012_()).m_60713_(block) || level.m_8055_(eastPos.m_122019_()).m_60713_(block) || level.m_8055_(westPos.m_122019_()).m_60713_(block)) {
        speed /= 2.0F;
      }
      return speed;
    }
  };

  /**
   * Advances nether wart age by one per successful attempt while the age is below 3.
   */
  public static IGrowableBlock NetherWart = new IGrowableBlock() {
    @Override
    public @NotNull ArrayList<BlockPos> getBloomingPositions(BlockState state, LevelReader level, BlockPos pos, GrowthType growthType) {
      ArrayList<BlockPos> positions = new ArrayList<>();
      if (state.m_61143_(NetherWartBlock.f_54967_) < 3) positions.add(pos);
      return positions;
    }

    @Override
    public @NotNull ArrayList<BlockPos> grow(BlockState state, ServerLevel level, BlockPos pos, RandomSource randomSource, GrowthType growthType) {
      ArrayList<BlockPos> positions = getBloomingPositions(state, level, pos, growthType);
      positions.removeIf(blockPos -> !precheckGrow(level.m_8055_(blockPos), level, blockPos, randomSource, growthType));
      return positions;
    }

    public boolean precheckGrow(BlockState state, ServerLevel level, BlockPos pos, RandomSource randomSource, GrowthType growthType) {
      BlockState newState;
      // Random growth succeeds 1 in 10 times; unlike the crop strategy, the post hook receives the
      // new state.
      if (net.minecraftforge.common.ForgeHooks.onCropsGrowPre(level, pos, state, growthType == GrowthType.Deterministic || randomSource.m_188503_(10) == 0)) {
        newState = state.m_61122_(NetherWartBlock.f_54967_);
        level.m_7731_(pos, newState, 2);
        net.minecraftforge.common.ForgeHooks.onCropsGrowPost(level, pos, newState);
        return true;
      }
      return false;
    }
  };

  /**
   * Finds every living flower reachable through the plant blocks from pos and gives each one a
   * chorus-style growth attempt: grow upward, branch sideways, or die.
   */
  public static IGrowableBlock ChorusFruit = new IGrowableBlock() {
    @Override
    public @NotNull ArrayList<BlockPos> getBloomingPositions(BlockState state, LevelReader level, BlockPos pos, GrowthType growthType) {
      ArrayList<BlockPos> positions = new ArrayList<>();
      findFlowersRecursively(state, level, pos, Direction.DOWN, positions);

      // Age 5 is the value placeDeadFlower writes, so flowers that can no longer grow are dropped
      // here.
      positions.removeIf(blockPos -> level.m_8055_(blockPos).m_61143_(ChorusFlowerBlock.f_51647_) == 5);

      return positions;
    }

    // A state of block f_50491_ is recorded as a flower tip and ends that branch, f_50490_ is
    // followed, and any other block ends the branch with nothing added.
    private void findFlowersRecursively(BlockState focusedState, LevelReader level, BlockPos pos, Direction prevDirection, ArrayList<BlockPos> currentPositions) {
      if (focusedState.m_60713_(Blocks.f_50491_)) {
        currentPositions.add(pos);
        return;
      } else if (!focusedState.m_60713_(Blocks.f_50490_)) return;

      Boolean up = focusedState.m_61143_(ChorusPlantBlock.f_55152_);
      if (up) {
        // We continue be askin it to check up on the next
        BlockPos nextPos = pos.m_7494_();
        BlockState state = level.m_8055_(nextPos);
        findFlowersRecursively(state, level, nextPos, Direction.DOWN, currentPositions);
      } else {
        // If the block is up we prioritize that, otherwise we do a search for flowers in each directin
        if (focusedState.m_61143_(ChorusPlantBlock.f_55149_) && prevDirection != Direction.EAST) {
          BlockPos nextPos = pos.m_122029_();
          BlockState state = level.m_8055_(nextPos);
          findFlowersRecursively(state, level, nextPos, Direction.WEST, currentPositions);
        }
        if (focusedState.m_61143_(ChorusPlantBlock.f_55151_) && prevDirection != Direction.WEST) {
          BlockPos nextPos = pos.m_122024_();
          BlockState state = level.m_8055_(nextPos);
          findFlowersRecursively(state, level, nextPos, Direction.EAST, currentPositions);
        }
        if (focusedState.m_61143_(ChorusPlantBlock.f_55148_) && prevDirection != Direction.NORTH) {
          BlockPos nextPos = pos.m_122012_();
          BlockState state = level.m_8055_(nextPos);
          findFlowersRecursively(state, level, nextPos, Direction.SOUTH, currentPositions);
        }
        if (focusedState.m_61143_(ChorusPlantBlock.f_55150_) && prevDirection != Direction.SOUTH) {
          BlockPos nextPos = pos.m_122019_();
          BlockState state = level.m_8055_(nextPos);
          findFlowersRecursively(state, level, nextPos, Direction.NORTH, currentPositions);
        }
      }
    }

    @Override
    public @NotNull ArrayList<BlockPos> grow(BlockState state, ServerLevel level, BlockPos pos, RandomSource randomSource, GrowthType growthType) {
      ArrayList<BlockPos> positions = getBloomingPositions(state, level, pos, growthType);
      // A flower that dies still counts as grown, since precheckGrow returns true once the pre
      // hook passes.
      positions.removeIf(blockPos -> !precheckGrow(level.m_8055_(blockPos), level, blockPos, randomSource));
      return positions;
    }

    private boolean precheckGrow(BlockState state, ServerLevel level, BlockPos pos, RandomSource randomSource) {
      BlockPos blockpos = pos.m_7494_();
      // The pattern match only binds the plant block as a ChorusPlantBlock for the calls below; if
      // it fails, nothing changes and false is returned.
      if (Blocks.f_50490_ instanceof ChorusPlantBlock plant) {
        // The space above must be empty and below the level's m_151558_ height, and the flower's
        // age below 5, before anything is tried.
        if (level.m_46859_(blockpos) && blockpos.m_123342_() < level.m_151558_()) {
          int age = state.m_61143_(ChorusFlowerBlock.f_51647_);
          if (age < 5) {
            if (net.minecraftforge.common.ForgeHooks.onCropsGrowPre(level, blockpos, state, true)) {
              boolean validSoil = false;
              boolean onEndStone = false;
              BlockState blockstate = level.m_8055_(pos.m_7495_());
              if (blockstate.m_60713_(Blocks.f_50259_)) {
                validSoil = true;
              } else if (blockstate.m_60713_(plant)) {
                // stalkLength starts at 1 for the plant block directly below; up to four more
                // plant blocks further down are counted, and the block that ends the scan sets
                // onEndStone when it is f_50259_.
                int stalkLength = 1;
                int scanned = 0;
                while (scanned < 4) {
                  BlockState scannedState = level.m_8055_(pos.m_6625_(stalkLength + 1));
                  if (scannedState.m_60713_(plant)) {
                    ++stalkLength;
                    ++scanned;
                  } else {
                    if (scannedState.m_60713_(Blocks.f_50259_)) {
                      onEndStone = true;
                    }
                    break;
                  }
                }
                // A single plant block below always passes; otherwise the length must not exceed a
                // roll of 0 to 3, or 0 to 4 with onEndStone. Example: length 3 with onEndStone
                // passes on 3 or 4, so 2 in 5, while a full scan gives length 5 and never passes.
                if (stalkLength < 2 || stalkLength <= randomSource.m_188503_(onEndStone ? 5 : 4)) {
                  validSoil = true;
                }
              } else if (blockstate.m_60795_()) {
                validSoil = true;
              }
              // Growing upward also needs the four sides of the space above and the block two up
              // to be empty; pos then turns into a plant block and the flower moves up keeping its
              // age.
              if (validSoil && allNeighborsEmpty(level, blockpos, null) && level.m_46859_(pos.m_6630_(2))) {
                level.m_7731_(pos, plant.m_51710_(level, pos), 2);
                placeGrownFlower(level, blockpos, age);
              } else if (age < 4) {
                // Gives 0 to 3 branch attempts, or 1 to 4 with onEndStone; a direction drawn a
                // second time fails because its spot is no longer empty.
                int count = randomSource.m_188503_(4);
                if (onEndStone) {
                  ++count;
                }
                boolean placeLivingFlower = false;
                for (int i = 0; i < count; ++i) {
                  Direction direction = Direction.Plane.HORIZONTAL.m_235690_(randomSource);
                  BlockPos branchPos = pos.m_121945_(direction);
                  // The branch spot and the block under it must be empty, and so must its other
                  // three sides, ignoring the side that faces back to pos.
                  if (level.m_46859_(branchPos) && level.m_46859_(branchPos.m_7495_()) && allNeighborsEmpty(level, branchPos, direction.m_122424_())) {
                    // Branch flowers get age + 1, which is at most 4 here, and a flower at 4 can
                    // only grow upward or die.
                    placeGrownFlower(level, branchPos, age + 1);
                    placeLivingFlower = true;
                  }
                }
                if (placeLivingFlower) {
                  level.m_7731_(pos, plant.m_51710_(level, pos), 2);
                } else {
                  // If no branch was placed, the flower dies.
                  placeDeadFlower(level, pos);
                }
              } else {
                // Reached when the flower is at age 4 and cannot grow upward.
                placeDeadFlower(level, pos);
              }
              net.minecraftforge.common.ForgeHooks.onCropsGrowPost(level, pos, state);
              return true;
            }
          }
        }
        return false;
      } else return false;
    }

    // Returns false at the first non-empty horizontal neighbour; a null excludedDirection makes
    // all four sides count.
    private static boolean allNeighborsEmpty(LevelReader level, BlockPos pos, @Nullable Direction excludedDirection) {
      for (Direction direction : Direction.Plane.HORIZONTAL) {
        if (direction != excludedDirection && !level.m_46859_(pos.m_121945_(direction))) {
          return false;
        }
      }
      return true;
    }

    private void placeGrownFlower(Level level, BlockPos pos, int age) {
      level.m_7731_(pos, Blocks.f_50491_.m_49966_().m_61124_(ChorusFlowerBlock.f_51647_, age), 2);
      level.m_46796_(1033, pos, 0);
    }

    private void placeDeadFlower(Level level, BlockPos pos) {
      level.m_7731_(pos, Blocks.f_50491_.m_49966_().m_61124_(ChorusFlowerBlock.f_51647_, 5), 2);
      level.m_46796_(1034, pos, 0);
    }
  };

  @SuppressWarnings("unused") public static IGrowableBlock GrowingPlantHead = new IGrowableBlock() {
    @Override
    public @NotNull ArrayList<BlockPos> getBloomingPositions(BlockState state, LevelReader level, BlockPos pos, GrowthType growthType) {
      ArrayList<BlockPos> positions = new ArrayList<>();
      Block block = state.m_60734_();
      if(block instanceof GrowingPlantBlock block1){

      }
      // TODO: Support growing plants
      return positions;
    }

    @Override
    public @NotNull ArrayList<BlockPos> grow(BlockState state, ServerLevel level, BlockPos pos, RandomSource randomSource, GrowthType growthType) {
      return getBloomingPositions(state, level, pos, growthType);
    }
  };

  /**
   * Advances cocoa age by one per successful attempt while the age is below 2.
   */
  public static IGrowableBlock CocoaBean = new IGrowableBlock() {
    @Override
    public @NotNull ArrayList<BlockPos> getBloomingPositions(BlockState state, LevelReader level, BlockPos pos, GrowthType growthType) {
      var positions = new ArrayList<BlockPos>();
      if (state.m_61143_(CocoaBlock.f_51736_)<2) positions.add(pos);
      return positions;
    }

    @Override
    public @NotNull ArrayList<BlockPos> grow(BlockState state, ServerLevel level, BlockPos pos, RandomSource randomSource, GrowthType growthType) {
      ArrayList<BlockPos> positions = getBloomingPositions(state, level, pos, growthType);
      positions.removeIf(blockPosition -> !precheckGrow(level.m_8055_(blockPosition), level, blockPosition, growthType));
      return positions;
    }

    private boolean precheckGrow(BlockState state, ServerLevel level, BlockPos pos, GrowthType growthType) {
      BlockState newState;
      // Random growth succeeds 1 in 5 times, drawn from level.f_46441_ rather than from the
      // randomSource passed to grow.
      if (net.minecraftforge.common.ForgeHooks.onCropsGrowPre(level, pos, state, growthType == GrowthType.Deterministic || level.f_46441_.m_188503_(5) == 0)) {
        newState = state.m_61122_(CocoaBlock.f_51736_);
        level.m_7731_(pos, newState, 2);
        net.minecraftforge.common.ForgeHooks.onCropsGrowPost(level, pos, state);
        return true;
      }
      return false;
    }
  };


  /**
   * Adds one block on top of a bamboo column that is shorter than 16 blocks and whose top block
   * has f_260694_ at 0.
   */
  public static IGrowableBlock Bamboo = new IGrowableBlock() {
    @Override
    public @NotNull ArrayList<BlockPos> getBloomingPositions(BlockState state, LevelReader level, BlockPos pos, GrowthType growthType) {
      ArrayList<BlockPos> positions = new ArrayList<>();
      Block plantBlock = state.m_60734_();
      int currentCount = 0;
      BlockPos topPos = pos;
      // Scans upward from pos, pos included, for at most 16 blocks; topPos ends on the highest
      // block of the unbroken run.
      for (int i = 0; i < 16; i++) {
        BlockState stalkState = level.m_8055_(pos.m_6630_(i));
        if (!stalkState.m_60713_(plantBlock)) break;
        topPos = pos.m_6630_(i);
        currentCount++;
      }
      if (level.m_8055_(topPos).m_61143_(BambooStalkBlock.f_260694_)!=0) return positions;
      if (currentCount >= 16) return positions;
      // Then adds the matching blocks below pos, and the whole column must stay under 16. Example:
      // a 12-block column with pos fifth from the bottom counts 8 upward and 4 downward, 12 in
      // all, so it may grow.
      for (int i = 1; i < 16; i++) {
        BlockState stalkState = level.m_8055_(pos.m_6625_(i));
        if (!stalkState.m_60713_(plantBlock)) break;
        currentCount++;
        if (currentCount >= 16) return positions;
      }

      BlockState topBlock = level.m_8055_(topPos);
      // Needs an empty block with light of at least 9 above the top block.
      if (topBlock.m_61143_(BambooStalkBlock.f_260694_)==0 && level.m_46859_(topPos.m_7494_()) && level.m_45524_(topPos.m_7494_(), 0) >= 9) {
        positions.add(topPos);
      }

      return positions;
    }

    @Override
    public @NotNull ArrayList<BlockPos> grow(BlockState state, ServerLevel level, BlockPos pos, RandomSource randomSource, GrowthType growthType) {
      ArrayList<BlockPos> positions = getBloomingPositions(state, level, pos, growthType);
      positions.removeIf(blockPosition -> !precheckGrow(level.m_8055_(blockPosition), level, blockPosition, randomSource, growthType));
      return positions;
    }

    private boolean precheckGrow(BlockState state, ServerLevel level, BlockPos pos, RandomSource randomSource, GrowthType growthType) {
      // Random growth succeeds 1 in 3 times; pos is the column top chosen by getBloomingPositions,
      // and the new block goes above it.
      if (net.minecraftforge.common.ForgeHooks.onCropsGrowPre(level, pos, state, growthType == GrowthType.Deterministic || randomSource.m_188503_(3) == 0)) {
        int stalkHeight;
        // stalkHeight counts the stalk blocks below pos and then includes pos itself, so it is at
        // least 1.
        for (stalkHeight = 0; level.m_8055_(pos.m_6625_(stalkHeight + 1)).m_60713_(Blocks.f_50571_); ++stalkHeight) {}
        // Example: three bamboo blocks under pos give 3 from the loop and 4 after this line.
        ++stalkHeight;
        BlockState blockStateBelow = level.m_8055_(pos.m_7495_());
        BlockPos posBelow2 = pos.m_6625_(2);
        BlockState blockStateBelow2 = level.m_8055_(posBelow2);
        BambooLeaves bambooleaves = BambooLeaves.NONE;
        // If the block below pos has leaves, the new top gets LARGE, and when bamboo also lies two
        // below, those two blocks are reset to SMALL and NONE; otherwise the new top gets SMALL.
        if (stalkHeight >= 1) {
          if (blockStateBelow.m_60713_(Blocks.f_50571_) && blockStateBelow.m_61143_(BambooStalkBlock.f_260716_) != BambooLeaves.NONE) {
            if (blockStateBelow.m_60713_(Blocks.f_50571_) && blockStateBelow.m_61143_(BambooStalkBlock.f_260716_) != BambooLeaves.NONE) {
              bambooleaves = BambooLeaves.LARGE;
              if (blockStateBelow2.m_60713_(Blocks.f_50571_)) {
                level.m_7731_(pos.m_7495_(), blockStateBelow.m_61124_(BambooStalkBlock.f_260716_, BambooLeaves.SMALL), 3);
                level.m_7731_(posBelow2, blockStateBelow2.m_61124_(BambooStalkBlock.f_260716_, BambooLeaves.NONE), 3);
              }
            }
          } else {
            bambooleaves = BambooLeaves.SMALL;
          }
        }

        // The new block's f_260603_ is 1 when pos already has 1 there or bamboo lies two below
        // pos, and 0 otherwise.
        int age = state.m_61143_(BambooStalkBlock.f_260603_) != 1 && !blockStateBelow2.m_60713_(Blocks.f_50571_) ? 0 : 1;
        // Height 15 always gives stage 1, and heights from 11 give it a 25% chance; a new top with
        // stage 1 makes getBloomingPositions reject the column from then on.
        int stage = stalkHeight >= 11 && randomSource.m_188501_() < 0.25F || stalkHeight == 15 ? 1 : 0;
        level.m_7731_(pos.m_7494_(), Blocks.f_50571_.m_49966_().m_61124_(BambooStalkBlock.f_260603_, age).m_61124_(BambooStalkBlock.f_260716_, bambooleaves).m_61124_(BambooStalkBlock.f_260694_, stage), 3);

        net.minecraftforge.common.ForgeHooks.onCropsGrowPost(level, pos, state);
        return true;
      }
      return false;
    }
  };
}
