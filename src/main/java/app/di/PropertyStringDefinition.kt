package app.di

import app.franchise.order.repo.PartnerInfoRepository
import com.eldarel.partner.ui.main.MainActivity
import org.koin.core.definition.Definition

/**
 * Needs a String bound under MainActivity.outletCodeQualifier, otherwise resolution fails.
 */
internal val PropertyStringDefinition: Definition<PartnerInfoRepository> = {
    PartnerInfoRepository(get<String>(MainActivity.outletCodeQualifier))
}
