/*
 * Maps one LiveClassesPackagesEntity through LiveClassMapper and checks each field of the
 * resulting PackageDomainModel, both the entity values that pass through and the ones that come
 * out fixed.
 */
package mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.data.entity.LiveClassesPackagesEntity;
import com.torvador.feature.myContent.data.mappings.PackageCategories;
import com.torvador.feature.myContent.domain.entities.PackageDomainModel;

import org.junit.Test;

/** A live class of My Content becomes a package row of the live-class category. */
public class LiveClassMapperTest {

    @Test
    public void liveClassKeepsItsScheduleStateAndChoicesUnderTheLiveClassCategory() {
        LiveClassesPackagesEntity entity = new LiveClassesPackagesEntity(12, 3, "Bank PO Kit", "Quant live",
                "5,7", "https://cdn/t.png", true, false, 901, 1000L, 2000L, true, Boolean.TRUE, null);

        PackageDomainModel model = new LiveClassMapper().map(entity);

        assertEquals(PackageCategories.LIVE_CLASS.getTag(), model.getPackageCat());
        assertEquals(Integer.valueOf(12), model.getChildPackageId());
        // The parent id comes out 0, although the entity carries 3 in second place.
        assertEquals(0, model.getParentPackageId());
        assertEquals("Quant live", model.getTitle());
        assertEquals("5,7", model.getExamName());
        assertEquals("Bank PO Kit", model.getPackageName());
        assertTrue(model.isLiveNow());
        assertFalse(model.isComingSoon());
        assertTrue(model.isLiveClass());
        assertTrue(model.isNotification());
        assertEquals(Integer.valueOf(901), model.getScheduleId());
        assertEquals(Boolean.TRUE, model.isChildPackagePinned());
        // Null passes through as null rather than becoming false.
        assertEquals(null, model.isPackageSelected());
        // Expiry comes out 0, even though the entity carries 1000L and 2000L.
        assertEquals(0L, model.getExpiryDate());
    }
}
