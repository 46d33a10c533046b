/*
 * Defines the mesh for a humanoid boss model and poses it each frame from the boss's state.
 * layer() builds the full geometry once, including phase-specific extras: a shell over the head,
 * long hair, a crest, six wings with skulls, chest hollows and a katana. The constructor finds the
 * extras that animation needs by the same child names. m_6973_ first resets the parts it moves and
 * lets HumanoidModel apply its walk pose. It then picks visibility from the clamped evolution
 * phase. Finally it layers breathing, coat sway, the melee slash, the technique pose, and the dash
 * and transformation overrides, in that order, so later steps win.
 */
package dev.lannero.client;

import dev.lannero.LanneRo;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Humanoid model for LanneRo, with extra parts that appear by evolution phase and poses driven
 * by the boss's attack and technique state.
 */
public final class AizenModel extends HumanoidModel<LanneRo> {
    /**
     * Registry key under which layer() is expected to be registered and from which the root
     * ModelPart passed to the constructor is baked.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("lannero", "aizen"), "main");

    /**
     * Handles to nested parts cached once so each frame can move or hide them without repeated
     * name lookups.
     */
    private final ModelPart coatLeft, coatRight, coatBack, sword, elbowRight, elbowLeft, shell, longHair, crest;
    /**
     * Indexed to match the wing_0 to wing_5 children of the body built in layer().
     */
    private final ModelPart[] wings = new ModelPart[6];
    private final ModelPart[] skulls = new ModelPart[6];

    /**
     * Every name looked up here must exist in layer() under the same parent, because getChild
     * fails on a missing name. For example, "katana" is found under the right forearm, not the
     * arm.
     */
    public AizenModel(ModelPart root) {
        super(root);
        coatLeft = f_102810_.m_171324_("coat_left");
        coatRight = f_102810_.m_171324_("coat_right");
        coatBack = f_102810_.m_171324_("coat_back");
        elbowRight = f_102811_.m_171324_("forearm");
        elbowLeft = f_102812_.m_171324_("forearm");
        sword = elbowRight.m_171324_("katana");
        shell = f_102808_.m_171324_("shell");
        longHair = f_102808_.m_171324_("long_hair");
        crest = f_102808_.m_171324_("crest");
        for (int i = 0; i < 6; i++) {
            wings[i] = f_102810_.m_171324_("wing_" + i);
            skulls[i] = wings[i].m_171324_("skull");
        }
    }

    /**
     * Single-box builder: sets the texture origin (u, v), then adds a box at corner (x, y, z) with
     * size w by h by d.
     */
    private static CubeListBuilder cube(int u, int v, float x, float y, float z, float w, float h, float d) {
        return CubeListBuilder.m_171558_().m_171514_(u, v).m_171481_(x, y, z, w, h, d);
    }

    /**
     * Builds the whole mesh, including parts hidden in some phases, so visibility alone switches
     * forms at render time.
     */
    public static LayerDefinition layer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        PartDefinition head = root.m_171599_("head", cube(0, 0, -4, -8, -4, 8, 8, 8), PartPose.f_171404_);
        // Empty, but HumanoidModel's constructor looks up "hat" by name, so it must exist.
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        head.m_171599_("hair_cap", cube(64, 0, -4.35f, -9.15f, -4.25f, 8.7f, 2.55f, 8.65f), PartPose.f_171404_);
        head.m_171599_("hair_back", cube(64, 0, -4.30f, -7.40f, 2.80f, 8.60f, 6.80f, 2.00f), PartPose.m_171430_(-0.07f, 0, 0));
        head.m_171599_("temple_l", cube(64, 0, 3.60f, -7.50f, -3.20f, 1.10f, 4.70f, 6.50f), PartPose.m_171430_(0, 0, -0.025f));
        head.m_171599_("temple_r", cube(64, 0, -4.70f, -7.50f, -3.20f, 1.10f, 4.70f, 6.50f), PartPose.m_171430_(0, 0, 0.025f));
        // Five locks spaced 1.6 apart around the centre: i = 0 sits at x = -3.2 and i = 4 at x =
        // 3.2. Yaw (i - 2) * 0.045 fans them symmetrically, and the middle lock is unrotated.
        for (int i = 0; i < 5; i++) {
            head.m_171599_("swept_lock_" + i, cube(96, 0, -0.80f, -1.80f, -3.70f, 1.65f, 2.00f, 8.30f),
                    PartPose.m_171423_(-3.20f + i * 1.60f, -8.05f, 0.00f, -0.18f, (i - 2) * 0.045f, 0.00f));
        }
        PartDefinition lock = head.m_171599_("forelock", cube(96, 0, -0.70f, 0.00f, -0.55f, 1.40f, 3.40f, 1.20f),
                PartPose.m_171423_(-0.80f, -7.70f, -4.55f, -0.04f, 0, -0.28f));
        lock.m_171599_("curl", cube(64, 0, -0.50f, 0.00f, -0.50f, 1.00f, 2.50f, 1.00f), PartPose.m_171423_(0, 2.70f, 0, -0.12f, 0, 0.48f));
        head.m_171599_("ear_l", cube(32, 0, 3.9f, -4.1f, -0.5f, 0.7f, 2.2f, 1.3f), PartPose.f_171404_);
        head.m_171599_("ear_r", cube(32, 0, -4.6f, -4.1f, -0.5f, 0.7f, 2.2f, 1.3f), PartPose.f_171404_);
        PartDefinition shellPart = head.m_171599_("shell", cube(0, 64, -4.45f, -8.5f, -4.4f, 8.9f, 9.0f, 8.8f), PartPose.f_171404_);
        shellPart.m_171599_("eye_l", cube(64, 32, -2.8f, -4.8f, -4.6f, 1.7f, 0.45f, 0.25f), PartPose.m_171430_(0, 0, -0.08f));
        shellPart.m_171599_("eye_r", cube(64, 32, 1.1f, -4.8f, -4.6f, 1.7f, 0.45f, 0.25f), PartPose.m_171430_(0, 0, 0.08f));
        PartDefinition longHair = head.m_171599_("long_hair", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // Lock lengths cycle 13, 14, 15 through i % 3. Pitch alternates by 0.07 on odd i, and roll
        // (i - 3) * -0.06 spreads them outward from lock 3.
        for (int i = 0; i < 7; i++) {
            longHair.m_171599_("lock" + i, cube(64, 0, -0.8f, 0, -0.7f, 1.6f, 13 + i % 3, 1.6f),
                    PartPose.m_171423_(-4f + i * 1.3f, -5.5f, 4.1f, 0.12f + i % 2 * 0.07f, 0, (i - 3) * -0.06f));
        }
        PartDefinition crest = head.m_171599_("crest", cube(0, 64, -1, -11, -1, 2, 5, 2), PartPose.f_171404_);
        crest.m_171599_("left", cube(0, 64, -0.7f, -6, 0, 1.4f, 7, 1.4f), PartPose.m_171423_(3, -7, 0, -0.25f, 0, 0.4f));
        crest.m_171599_("right", cube(0, 64, -0.7f, -6, 0, 1.4f, 7, 1.4f), PartPose.m_171423_(-3, -7, 0, -0.25f, 0, -0.4f));
        PartDefinition body = root.m_171599_("body", cube(0, 32, -4, 0, -2, 8, 12, 4), PartPose.f_171404_);
        for (int i = 0; i < 3; i++) {
            body.m_171599_("hollow_" + i, cube(64, 32, -0.8f, 3 + i * 3, -2.2f, 1.6f, 1.6f, 0.3f), PartPose.f_171404_);
        }
        // Even indices go right and odd indices go left, and tier rises in pairs. For example, i =
        // 3 gives sign -1 and tier 1, so the wing is anchored at (-3, 1.5, 2).
        for (int i = 0; i < 6; i++) {
            int sign = i % 2 == 0 ? 1 : -1, tier = i / 2;
            PartDefinition wing = body.m_171599_("wing_" + i, CubeListBuilder.m_171558_(), PartPose.m_171419_(sign * 3, tier * 1.5f, 2));
            // The bone box starts at 0 for positive sign and at -25 for negative, so it always
            // extends 25 units outward from the anchor.
            wing.m_171599_("bone", cube(0, 64, sign > 0 ? 0 : -25, -0.8f, -0.8f, 25, 1.6f, 1.6f), PartPose.f_171404_);
            for (int feather = 0; feather < 5; feather++) {
                // Feathers step 4 units out and shrink by 1.2 each. Feather 2 sits at x = 12 times
                // sign with length 7.6, rolled by sign * -0.45.
                float x = sign * (4 + feather * 4);
                float length = 10 - feather * 1.2f;
                wing.m_171599_("fan" + feather, cube(0, 64, -2, 0, -0.28f, 4, length, 0.56f), PartPose.m_171423_(x, 0, 0, 0, 0, sign * (-0.25f - feather * 0.10f)));
                wing.m_171599_("vein" + feather, cube(96, 32, -0.22f, 0, -0.5f, 0.44f, length, 0.45f), PartPose.m_171423_(x, 0, 0, 0, 0, sign * (-0.25f - feather * 0.10f)));
            }
            // Placed at sign * 25, the outer end of the bone, so the skull rides on the wing tip.
            PartDefinition skull = wing.m_171599_("skull", cube(0, 64, -2, -2, -2, 4, 4, 4), PartPose.m_171419_(sign * 25, 0, 0));
            skull.m_171599_("jaw", cube(0, 64, -1.7f, 1.7f, -2.3f, 3.4f, 1.0f, 4.0f), PartPose.m_171430_(0.25f, 0, 0));
            skull.m_171599_("eye_l", cube(96, 32, -1.7f, -0.5f, -2.2f, 1.1f, 0.7f, 0.4f), PartPose.f_171404_);
            skull.m_171599_("eye_r", cube(96, 32, 0.6f, -0.5f, -2.2f, 1.1f, 0.7f, 0.4f), PartPose.f_171404_);
        }
        body.m_171599_("open_shirt", cube(64, 32, -2.1f, 0.2f, -2.18f, 4.2f, 8.8f, 0.35f), PartPose.f_171404_);
        body.m_171599_("lapel_l", cube(0, 32, 0, 0, -0.30f, 1.70f, 9.50f, 0.60f), PartPose.m_171423_(2.0f, 0, -2.40f, 0, 0, 0.22f));
        body.m_171599_("lapel_r", cube(0, 32, -1.70f, 0, -0.30f, 1.70f, 9.50f, 0.60f), PartPose.m_171423_(-2.0f, 0, -2.40f, 0, 0, -0.22f));
        body.m_171599_("collar_l", cube(0, 32, -0.80f, -2.50f, -2.10f, 1.60f, 3.50f, 4.40f), PartPose.m_171423_(3.45f, 0, 0, 0, 0, 0.20f));
        body.m_171599_("collar_r", cube(0, 32, -0.80f, -2.50f, -2.10f, 1.60f, 3.50f, 4.40f), PartPose.m_171423_(-3.45f, 0, 0, 0, 0, -0.20f));
        body.m_171599_("hogyoku", cube(96, 32, -0.75f, -0.75f, -0.5f, 1.5f, 1.5f, 1f), PartPose.m_171423_(0, 5.3f, -2.8f, 0, 0, 0.785f));
        body.m_171599_("sash", cube(64, 32, -4.15f, 10, -2.15f, 8.3f, 1.4f, 4.3f), PartPose.f_171404_);
        body.m_171599_("coat_left", cube(0, 64, 0, 0, -2.3f, 4.45f, 11.7f, 1), PartPose.m_171423_(0.2f, 10.7f, 0, 0, 0, -0.09f));
        body.m_171599_("coat_right", cube(0, 64, -4.45f, 0, -2.3f, 4.45f, 11.7f, 1), PartPose.m_171423_(-0.2f, 10.7f, 0, 0, 0, 0.09f));
        body.m_171599_("coat_back", cube(0, 64, -4.6f, 0, 1.8f, 9.2f, 12, 1.1f), PartPose.m_171423_(0, 10.5f, 0, 0.12f, 0, 0));
        PartDefinition arm = root.m_171599_("right_arm", cube(0, 32, -2.5f, -2, -2, 3.5f, 6, 4), PartPose.m_171419_(-5, 2, 0));
        PartDefinition forearm = arm.m_171599_("forearm", cube(0, 32, -2.5f, 0, -2, 3.5f, 4.1f, 4), PartPose.m_171419_(0, 3.8f, 0));
        forearm.m_171599_("hand", cube(32, 0, -2.35f, 3.9f, -1.8f, 3.2f, 2.8f, 3.6f), PartPose.f_171404_);
        PartDefinition left = root.m_171599_("left_arm", cube(0, 32, -1, -2, -2, 3.5f, 6, 4), PartPose.m_171419_(5, 2, 0));
        PartDefinition forearmLeft = left.m_171599_("forearm", cube(0, 32, -1, 0, -2, 3.5f, 4.1f, 4), PartPose.m_171419_(0, 3.8f, 0));
        forearmLeft.m_171599_("hand", cube(32, 0, -0.85f, 3.9f, -1.8f, 3.2f, 2.8f, 3.6f), PartPose.f_171404_);
        // Child of the right forearm, so the blade follows elbow bends set in animation.
        PartDefinition katana = forearm.m_171599_("katana", cube(64, 64, -0.4f, -0.4f, -2.2f, 0.8f, 0.8f, 4.4f), PartPose.m_171423_(-0.7f, 5.7f, 0, 1.12f, 0, 0));
        katana.m_171599_("guard", cube(96, 64, -1.45f, -1.1f, -2.6f, 2.9f, 2.2f, 0.4f), PartPose.f_171404_);
        katana.m_171599_("blade", cube(32, 64, -0.22f, -0.48f, -20.6f, 0.44f, 0.95f, 18), PartPose.f_171404_);
        katana.m_171599_("tip", cube(32, 64, -0.16f, -0.32f, -23.0f, 0.32f, 0.64f, 2.6f), PartPose.m_171430_(0.025f, 0, 0));
        root.m_171599_("right_leg", cube(0, 96, -2, 0, -2, 4, 12, 4), PartPose.m_171419_(-1.9f, 12, 0));
        root.m_171599_("left_leg", cube(0, 96, -2, 0, -2, 4, 12, 4), PartPose.m_171419_(1.9f, 12, 0));
        // Texture UVs above assume a 128 by 128 sheet.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Per-frame pose. age is the tick count plus the partial tick, and stride and speed drive the
     * walk-based coat swing.
     */
    @Override
    public void m_6973_(LanneRo boss, float stride, float speed, float age, float yaw, float pitch) {
        // Parts keep last frame's values, and later steps set these only in some branches, such as
        // the slash. Resetting first stops an old attack pose from lingering.
        f_102810_.f_104205_ = f_102810_.f_104204_ = f_102810_.f_104203_ = f_102810_.f_104201_ = 0;
        f_102811_.f_104200_ = -5;
        f_102811_.f_104201_ = 2;
        f_102811_.f_104202_ = 0;
        f_102812_.f_104200_ = 5;
        f_102812_.f_104201_ = 2;
        f_102812_.f_104202_ = 0;
        f_102811_.f_104205_ = f_102812_.f_104205_ = f_102811_.f_104204_ = f_102812_.f_104204_ = 0;
        super.m_6973_(boss, stride, speed, age, yaw, pitch);
        // Slow sine in -1..1, reused for body bob, coat roll and a technique 4 coat flutter.
        float breath = Mth.m_14031_(age * 0.065f);
        // Caps the phase so any evolution above 4 uses the phase 4 look. For example, evolution 6
        // gives phase 4.
        int phase = Math.min(boss.evolution(), 4);
        // Phase 1 shows only the shell, phases 2 and up show long hair, and phase 4 shows the
        // crest.
        shell.f_104207_ = phase == 1; longHair.f_104207_ = phase >= 2; crest.f_104207_ = phase == 4;
        // Clothing shows in phases 0, 2 and 3 and hides in phases 1 and 4.
        for (String name : new String[]{"open_shirt", "lapel_l", "lapel_r", "collar_l", "collar_r", "sash"}) {
            f_102810_.m_171324_(name).f_104207_ = phase != 1 && phase != 4;
        }
        for (int i = 0; i < 3; i++) {
            f_102810_.m_171324_("hollow_" + i).f_104207_ = phase == 4;
        }
        f_102808_.m_171324_("ear_l").f_104207_ = f_102808_.m_171324_("ear_r").f_104207_ = phase != 1 && phase != 4;
        for (String name : new String[]{"hair_cap", "hair_back", "temple_l", "temple_r", "forelock"}) {
            f_102808_.m_171324_(name).f_104207_ = phase != 1 && phase != 4;
        }
        for (int i = 0; i < 5; i++) {
            f_102808_.m_171324_("swept_lock_" + i).f_104207_ = phase != 1 && phase != 4;
        }
        // Long hair sways on its own slower sine, independent of breath.
        longHair.f_104203_ = 0.05f + Mth.m_14031_(age * 0.09f) * 0.045f;
        // Wings are built in every phase and shown from phase 3. Skulls are added from phase 4.
        for (int i = 0; i < 6; i++) {
            int sign = i % 2 == 0 ? 1 : -1, tier = i / 2;
            wings[i].f_104207_ = phase >= 3;
            skulls[i].f_104207_ = phase >= 4;
            // Higher tiers roll less downward, and the tier offset in the sine phase-shifts each
            // pair so they do not flap in unison.
            wings[i].f_104205_ = sign * (-0.8f + tier * 0.65f + Mth.m_14031_(age * 0.045f + tier) * 0.08f);
            wings[i].f_104204_ = sign * (0.15f + Mth.m_14031_(age * 0.06f) * 0.15f);
            // Technique 8 replaces the idle yaw with a sweep proportional to cast progress. age
            // minus the tick counter leaves only the partial tick.
            if (boss.technique() == 8) wings[i].f_104204_ = sign * (-1.05f * boss.castProgress(age - boss.f_19797_));
        }
        // Sets the body's vertical offset absolutely from breath, not additively, so it cannot
        // accumulate.
        f_102810_.f_104201_ = breath * 0.12f;
        // Damps the walk swing from super and tilts the right arm slightly forward as a resting
        // sword stance.
        f_102811_.f_104203_ = f_102811_.f_104203_ * 0.4f - 0.18f;
        f_102812_.f_104203_ *= 0.5f;
        f_102811_.f_104205_ = 0.07f;
        f_102812_.f_104205_ = -0.07f;
        // Each coat panel lifts only in its half of the stride cycle. With cos = 1 and speed 1,
        // the left panel gets -0.35 and the right panel 0.
        coatLeft.f_104203_ = -Math.max(0, Mth.m_14089_(stride * 0.666f)) * speed * 0.35f;
        coatRight.f_104203_ = -Math.max(0, -Mth.m_14089_(stride * 0.666f)) * speed * 0.35f;
        coatLeft.f_104205_ = -0.09f - breath * 0.016f;
        coatRight.f_104205_ = 0.09f + breath * 0.016f;
        // Back coat trails further with speed and while hasReiatsu() is true, and the value can be
        // replaced later by technique, dash or transformation.
        coatBack.f_104203_ = 0.10f + speed * 0.25f + (boss.hasReiatsu() ? 0.12f : 0f) + Mth.m_14031_(age * 0.12f) * 0.035f;
        sword.f_104203_ = 1.12f;
        sword.f_104205_ = sword.f_104204_ = 0;
        elbowRight.f_104203_ = -0.1f;
        elbowLeft.f_104203_ = -0.08f;
        // The sword is hidden whenever m_20145_ reports true, and always hidden at phase 4.
        sword.f_104207_ = !boss.m_20145_() && phase < 4;
        // Melee swing pose, applied before techniques so an active technique can overwrite the
        // arms.
        if (boss.f_20921_ > 0) {
            // sin(sqrt(a) * pi) rises then falls over the swing. For example, a = 0.25 gives sqrt
            // 0.5 and slash 1, the peak, and a = 1 returns to 0.
            float slash = Mth.m_14031_(Mth.m_14116_(boss.f_20921_) * 3.1415927f);
            f_102810_.f_104204_ = -0.65f * slash;
            f_102811_.f_104203_ = -1.3f - slash * 0.95f;
            f_102811_.f_104204_ = -0.7f + slash * 1.6f;
            f_102811_.f_104205_ = 0.25f + slash * 0.35f;
            sword.f_104203_ = 0.15f;
            f_102812_.f_104203_ = -0.4f;
            f_102812_.f_104205_ = -0.35f;
            elbowRight.f_104203_ = -0.45f * slash;
            elbowLeft.f_104203_ = -0.35f;
        }
        int technique = boss.technique();
        // A negative technique means no cast, and the idle or slash pose stands.
        if (technique >= 0) {
            float p = boss.castProgress(age - boss.f_19797_);
            // Blend reaches full at 20% cast progress. For example, p = 0.1 gives b = 0.5.
            float b = Mth.m_14036_(p * 5f, 0, 1);
            // Once charging ends, the pose eases out over the last 12 release ticks. For example,
            // releaseTicks = 6 halves b.
            if (boss.chargeTicks() == 0) b *= Mth.m_14036_(boss.releaseTicks() / 12f, 0, 1);
            // Default left-elbow bend per technique. Cases 5 and 9 then set their own value.
            elbowLeft.f_104203_ = technique == 4 ? -0.55f : technique == 3 ? -0.45f : -0.12f;
            switch (technique) {
                // Lerps blend from the pose already set toward the target, so a slash in progress
                // fades into the cast pose instead of snapping.
                case 0 -> { f_102811_.f_104203_ = Mth.m_14179_(b, f_102811_.f_104203_, -1.35f); f_102811_.f_104204_ = -0.65f * b; sword.f_104203_ = -0.55f; f_102810_.f_104204_ = 0.15f * b; }
                case 1 -> { f_102812_.f_104203_ = Mth.m_14179_(b, f_102812_.f_104203_, -1.58f); f_102812_.f_104204_ = 0.24f * b; f_102812_.f_104205_ = -0.1f; f_102808_.f_104203_ = -0.06f; }
                case 2 -> { f_102812_.f_104203_ = Mth.m_14179_(b, f_102812_.f_104203_, -1.48f); f_102812_.f_104204_ = 0.10f; f_102810_.f_104204_ = -0.15f * b; }
                case 3 -> { f_102812_.f_104203_ = -1.05f * b; f_102812_.f_104205_ = -0.80f * b; f_102811_.f_104203_ = -1.05f * b; f_102811_.f_104205_ = 0.80f * b; sword.f_104203_ = 0.45f; }
                case 4 -> { f_102812_.f_104203_ = -2.45f * b; f_102812_.f_104205_ = -0.50f * b; f_102808_.f_104203_ = -0.18f; f_102811_.f_104203_ = -0.20f; coatBack.f_104203_ = 0.40f + breath * 0.05f; }
                case 5 -> { f_102812_.f_104203_ = -1.6f * b; elbowLeft.f_104203_ = -0.5f; }
                // Ignores b. Arm, body and yaw oscillate with age at a fast rate for as long as
                // technique 6 is active.
                case 6 -> { f_102811_.f_104203_ = -1.4f - Mth.m_14031_(age * 0.8f) * 0.9f; f_102811_.f_104204_ = Mth.m_14031_(age * 0.8f); f_102810_.f_104204_ = Mth.m_14031_(age * 0.8f) * 0.5f; sword.f_104203_ = 0.15f; }
                case 7 -> { f_102808_.f_104203_ = -0.3f; f_102812_.f_104205_ = -0.7f * b; f_102811_.f_104205_ = 0.7f * b; }
                // Techniques 8 and 10 share the wide-armed pose. Technique 8 also opens the wings
                // in the wing loop above.
                case 8, 10 -> { f_102812_.f_104205_ = -1.45f * b; f_102811_.f_104205_ = 1.45f * b; f_102808_.f_104203_ = -0.2f; coatBack.f_104203_ = 0.6f; }
                case 9 -> { f_102812_.f_104203_ = -1.7f * b; f_102812_.f_104204_ = 0.3f; elbowLeft.f_104203_ = -0.4f; }
            }
        }
        // Dash and transformation come last, so they override any technique or slash values for
        // the parts they touch.
        if (boss.shunpoFlash > 0) { f_102810_.f_104203_ = 0.15f; coatBack.f_104203_ = 0.7f; }
        // The transformation pose also wins over the dash for the back coat, because it runs after
        // it.
        if (boss.transformationTicks() > 0) { f_102812_.f_104205_ = -0.9f; f_102811_.f_104205_ = 0.9f; f_102808_.f_104203_ = -0.35f; coatBack.f_104203_ = 0.7f; }
    }
}
